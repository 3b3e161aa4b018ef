/*
 * Retrofit endpoints for fuel stations, fuel orders and invoices on an external service, plus one
 * relative path that resolves against the client's base URL. Absolute URLs in the annotations make
 * Retrofit ignore its base URL for those calls. Except getCzbToken and the lat/lng lookup, every
 * call carries a czbToken header. getCzbToken, sent with only a platform code, is the one method
 * here that returns a CzbToken.
 */
package com.quararia.icar.http;

import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CzbHasInvoice;
import com.quararia.icar.model.CzbInvoice;
import com.quararia.icar.model.CzbOrder;
import com.quararia.icar.model.CzbToken;
import com.quararia.icar.model.GasInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CzbApi {

    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/begin/platformLoginSimpleAppV4")
    Call<CzbToken> getCzbToken(@Field("platformCode") String platformCode);

    /**
     * This is the signed variant: app_key, a timestamp and a sign value go as form fields
     * alongside channelId, and the reply is the bare GasInfo type.
     */
    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/gas/queryGasInfoListOilNoNew")
    Call<GasInfo> getGasInfo(@Header("czbToken") String czbToken, @Field("app_key") String app_key,
                             @Field("timestamp") long timestamp, @Field("sign") String sign,
                             @Field("channelId") int channelId);

    /**
     * The three getGasInfo overloads share a name and differ only by parameters. This one uses the
     * relative path with query coordinates and returns a list of GasInfo.Result inside
     * BaseRespose.
     */
    @GET("vehicleOwner/selectGasInfoList")
    Call<BaseRespose<List<GasInfo.Result>>> getGasInfo(@Query("lat") double lat, @Query("lng") double lng);

    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/gas/queryPriceByPhone")
    Call<GasInfo> getGasInfo(@Header("czbToken") String czbToken, @Field("gasIds") String gasIds,
                             @Field("phone") String phone);

    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/orderws/platformOrderInfoV2")
    Call<CzbOrder> getCzbOrder(@Header("czbToken") String czbToken, @Field("phone") String phone,
                               @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/invoiceThird/queryInvoiceListWithPage")
    Call<CzbHasInvoice> getCzbHasInvoice(@Header("czbToken") String czbToken, @Field("pageIndex") Integer pageIndex,
                                         @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/invoice/gasQueryListWithPage")
    Call<CzbInvoice> getCzbAllInvoice(@Header("czbToken") String czbToken, @Field("pageIndex") Integer pageIndex,
                                      @Field("pageSize") Integer pageSize);

    /**
     * title and invoiceContent travel as int codes, while orders is a single string field, so
     * several orders must be packed into one string by the caller.
     */
    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/invoiceThird/gasInsert")
    Call<BaseRespose> postInvoice(@Header("czbToken") String czbToken, @Field("title") int title,
                                                @Field("buyerTaxNo") String buyerTaxNo, @Field("buyerName") String buyerName,
                                                @Field("buyerAddressPhone") String buyerAddressPhone, @Field("buyerBankAccount") String buyerBankAccount,
                                                @Field("buyerEmail") String buyerEmail, @Field("orders") String orders, @Field("invoiceContent") int invoiceContent);

    @FormUrlEncoded
    @POST("https://api.fuel-service.example/tpa/czb/invoiceThird/repeatSendEmail")
    Call<BaseRespose> repeatSendEmail(@Header("czbToken") String czbToken, @Field("serialNo") String serialNo,
                                      @Field("email") String email);
}
