/*
 * Shows insurance policies in a RecyclerView, one item_insurance row each, and passes row actions
 * to a caller-supplied OnClickListener. The caller fills the list through notifyData, notifyItem
 * or loadMore, and may set a type string that changes how the type cell is written.
 * onBindViewHolder derives the status text, icon and visible buttons from the policy's checked
 * value, then lets a near-expiry condition override the status. The constructor builds one
 * PopupWindow that all rows share. Tapping a row's more view points that popup's three entries at
 * the row's policy before showing it.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class InsurancePolicyAdapter extends RecyclerView.Adapter<InsurancePolicyAdapter.ViewHolder>{
    /**
     * The backing list starts empty, so getItemCount is 0 until data is supplied.
     */
    private List<InsurancePolicy> mList = new ArrayList<>();
    private Context mContext;
    /**
     * The one popup and its three entries (send, download, consult), created once per adapter and
     * reused by every row.
     */
    private PopupWindow mPopWindow;
    private TextView send,download,consult;
    private OnClickListener onClickListener;
    /**
     * onBindViewHolder compares this with "即将到期", so call setType before rows are bound.
     */
    private String type;

    public InsurancePolicyAdapter(Context context){
        mContext = context;

        // The popup layout is inflated with no parent because the PopupWindow holds it, not a list
        // row. The window is 100 by 130 dp, converted with Tool.dip2px, and the true flag makes it
        // focusable.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_insurance_func,null);
        mPopWindow = new PopupWindow(view, Tool.dip2px(mContext,100),
                Tool.dip2px(mContext,130), true);
        mPopWindow.setOutsideTouchable(false);
        send = view.findViewById(R.id.tv_send);
        download = view.findViewById(R.id.tv_download);
        consult = view.findViewById(R.id.tv_consult);
    }

    /**
     * Appends a page after the existing rows and notifies only the inserted range. For example, 10
     * existing rows plus 5 new ones notifies positions 10 to 14. An empty page returns before any
     * notification.
     */
    public void loadMore(List<InsurancePolicy> mList) {
        if(mList.size() == 0) return;
        int msize = this.mList.size();
        this.mList.addAll(mList);
        this.notifyItemRangeInserted(msize, mList.size());
    }

    /**
     * Stores the caller's list reference itself, so a later loadMore appends into that same list,
     * and then redraws every row.
     */
    public void notifyData(List<InsurancePolicy> mList){
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list and reports rows 0 to size-1 as changed, with no insert or remove notice.
     */
    public void notifyItem(List<InsurancePolicy> mList){
        this.mList = mList;
        notifyItemRangeChanged(0,this.mList.size());

    }

    public void setType(String type){
        this.type = type;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InsurancePolicy insurancePolicy = mList.get(position);
        holder.tvId.setText(insurancePolicy.getInsuranceNo());
        holder.tvMoney.setText(insurancePolicy.getInsuranceAmount()+"");
        holder.tvName.setText(insurancePolicy.getName());
        Glide.with(mContext).load(mList.get(position).getLogo()).into(holder.logo);
        if (!Tool.isEmpty(insurancePolicy.getStartInsureTime()))
            holder.tvDate.setText(insurancePolicy.getStartInsureTime());
        else
            holder.tvDate.setText("");
        // If the type matches and both the insurance type and the car number exist, the cell shows
        // the type name and the car number on two lines. Otherwise it shows just the type name, or
        // is empty when there is no type.
        if (insurancePolicy.getInsuranceType() != null && insurancePolicy.getCarNum() != null && type.equals("即将到期")){
            holder.tvInsuranceType.setText(insurancePolicy.getInsuranceType().getTypeName()+"\n"+insurancePolicy.getCarNum());
        }else {
            holder.tvInsuranceType.setText(insurancePolicy.getInsuranceType() != null ? insurancePolicy.getInsuranceType().getTypeName() : "");
        }
        holder.tvCarFrame.setText(insurancePolicy.getCarFrame());
        holder.tvCarEngine.setText(insurancePolicy.getCarEngine());
        // Shows "--" when getZahInteractiveNo returns null.
        if (insurancePolicy.getZahInteractiveNo() != null){
            holder.tvInsurance.setText(insurancePolicy.getZahInteractiveNo());
        }else {
            holder.tvInsurance.setText("--");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() { @Override

            public void onClick(View v) {

            }

        });
        // The checked value picks the status. 1 and null show "投保中" with only the upload button; 2
        // shows the effective icon with all three buttons; 3 shows "投保失败" with the upload button;
        // 4 shows "投保失败" with no buttons. Each branch sets visibility explicitly because holders
        // are reused. Any other non-null value leaves whatever the reused holder last showed.
        if (insurancePolicy.getChecked() != null) {
            switch (insurancePolicy.getChecked()) {
                case 1:
                    holder.tvFunc.setVisibility(View.VISIBLE);
                    holder.tvInsuranceStatus.setText("投保中");
                    holder.ivStatus.setImageDrawable(null);
                    holder.tvFunc.setText("上传证件");
                    holder.tvFunc1.setVisibility(View.GONE);
                    holder.tvMore.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.effective_icon));
                    holder.tvInsuranceStatus.setText("已生效");
                    holder.tvFunc.setText("立即续保");
                    holder.tvFunc.setVisibility(View.VISIBLE);
                    holder.tvMore.setVisibility(View.VISIBLE);
                    holder.tvFunc1.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tvFunc.setVisibility(View.VISIBLE);
                    holder.ivStatus.setImageDrawable(null);
                    holder.tvInsuranceStatus.setText("投保失败");
                    holder.tvFunc.setText("上传证件");
                    holder.tvFunc1.setVisibility(View.GONE);
                    holder.tvMore.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.ivStatus.setImageDrawable(null);
                    holder.tvInsuranceStatus.setText("投保失败");
                    holder.tvFunc.setVisibility(View.GONE);
                    holder.tvFunc1.setVisibility(View.GONE);
                    holder.tvMore.setVisibility(View.GONE);
                    break;
            }
        }else {
            holder.ivStatus.setImageDrawable(null);
            holder.tvFunc.setVisibility(View.VISIBLE);
            holder.tvInsuranceStatus.setText("投保中");
            holder.tvFunc.setText("上传证件");
            holder.tvFunc1.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.GONE);
        }
        // This runs after the status switch so that it can overwrite the status text. With
        // searchType 1 and expireDays 5, both texts turn the org color, "(还剩5天)" is appended to
        // the end text, and the status becomes "即将到期". A negative day count takes the else branch,
        // which also restores colors a reused holder may still carry.
        if (insurancePolicy.getSearchType() == 1 && insurancePolicy.getExpireDays() >= 0){
            holder.tvEnd.setTextColor(mContext.getResources().getColor(R.color.org));
            holder.tvInsuranceStatus.setTextColor(mContext.getResources().getColor(R.color.org));
            holder.tvEnd.setText(insurancePolicy.getFirstYearShut()+"(还剩"+insurancePolicy.getExpireDays()+"天)");
            holder.tvInsuranceStatus.setText("即将到期");
        }else {
            holder.tvEnd.setTextColor(mContext.getResources().getColor(R.color.black1));
            holder.tvInsuranceStatus.setTextColor(mContext.getResources().getColor(R.color.dark));
            holder.tvEnd.setText(insurancePolicy.getFirstYearShut());
        }
        // A null card id leaves the cell empty. Otherwise the id is converted to a string and
        // passed to Tool.autoGenericCode together with 8.
        if (insurancePolicy.getCardId() != null){
            holder.tvCarId.setText(Tool.autoGenericCode(String.valueOf(insurancePolicy.getCardId()),8)+"");
        }else {
            holder.tvCarId.setText("");
        }

        // Both button listeners check for a missing listener, so taps before setOnClickListener do
        // nothing.
        holder.tvFunc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.preview(insurancePolicy);
                }
            }
        });
        holder.tvFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null) {
                    onClickListener.onButtonClick(insurancePolicy);
                }
            }
        });

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shared, so each tap reassigns its entries to act on this row's
                // policy. Whichever row opened it last decides what the entries report.
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onSend(insurancePolicy);
                    }
                });
                download.setOnClickListener(new View.OnClickListener() { @Override

                    public void onClick(View v) {
                        onClickListener.onDownload(insurancePolicy);

                    }

                });
                consult.setOnClickListener(new View.OnClickListener() { @Override

                    public void onClick(View v) {
                        onClickListener.onCall(insurancePolicy);

                    }

                });

                // Opens the popup just below the more view, offset 10 pixels downward.
                mPopWindow.showAsDropDown(holder.tvMore,0,10);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives every row and popup action. Until this is called, the two row buttons do nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener){

        this.onClickListener = onClickListener;
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields
     * through InsurancePolicyAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_carId)
        TextView tvCarId;
        @BindView(R.id.tv_carFrame)
        TextView tvCarFrame;
        @BindView(R.id.tv_carEngine)
        TextView tvCarEngine;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_insurance_status)
        TextView tvInsuranceStatus;
        @BindView(R.id.tv_func)
        TextView tvFunc;
        @BindView(R.id.tv_insuranceNo)
        TextView tvInsurance;
        @BindView(R.id.tv_func1)
        TextView tvFunc1;
        @BindView(R.id.tv_endtime)
        TextView tvEnd;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_insurance_type)
        TextView tvInsuranceType;
        @BindView(R.id.logo)
        ImageView logo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Actions the adapter forwards: onButtonClick from tvFunc, preview from tvFunc1, and onSend,
     * onDownload and onCall from the popup's three entries.
     */
    public interface OnClickListener{
         void onButtonClick(InsurancePolicy insurancePolicy);

         void onDownload(InsurancePolicy insurancePolicy);

         void onSend(InsurancePolicy insurancePolicy);

         void onCall(InsurancePolicy insurancePolicy);

         void preview(InsurancePolicy insurancePolicy);
    }
}
