/*
 * Fetches the command list and sends device commands through CommandRepository, posting each
 * answer into one of two LiveData fields that screens observe through lazy getters. Every request
 * gets a RetrofitCallback tied to this view model, and only onSuccess is overridden here. The
 * fields are created only by their getters, so a screen must call getBodaoCommandResult or
 * getSendBodaoCommandResult before the matching reply arrives. Both send overloads and
 * sendInsteadCarCommand write the same result field, so an observer sees whichever reply came
 * last.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Command;
import com.quararia.icar.model.CommandResult;
import com.quararia.icar.repository.CommandRepository;

import java.util.List;

import retrofit2.Response;

public class CommandViewModel extends BaseViewModel {

    private CommandRepository mCommandRepository;

    private MediatorLiveData<List<Command>> bodaoCommandResult;
    private MediatorLiveData<BaseRespose<CommandResult>> sendBodaoCommandResult;

    public CommandViewModel(CommandRepository mCommandRepository) {
        this.mCommandRepository = mCommandRepository;
    }

    public void findBodaoCommand(){
        mCommandRepository.findBodaoCommand(new RetrofitCallback<BaseRespose<List<Command>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Command>>> response) {
                // When the body has no data, the command list is left unchanged and the failure
                // goes through onError with type "dataError" and the server's message.
                if (hasData(response.body())){
                    bodaoCommandResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    public void sendInsteadCarCommand(int deviceId, int icarId, String cmdId){
        mCommandRepository.sendInsteadCarCommand(deviceId, icarId, cmdId, new RetrofitCallback<BaseRespose<CommandResult>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CommandResult>> response) {
                // The whole body is posted, not just its data, so observers read the result code
                // themselves.
                sendBodaoCommandResult.setValue(response.body());
            }
        });
    }

    public void sendBodaoCommand(int deviceId, String cmdId){
        mCommandRepository.sendBodaoCommand(deviceId, cmdId, new RetrofitCallback<BaseRespose<CommandResult>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CommandResult>> response) {
                sendBodaoCommandResult.setValue(response.body());
            }
        });
    }

    public void sendRefreshLocation(int deviceId){
        // Sends cmdId "15" through the two-argument send; the empty onSuccess means the reply
        // never reaches sendBodaoCommandResult.
        mCommandRepository.sendBodaoCommand(deviceId,"15", new RetrofitCallback<BaseRespose<CommandResult>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CommandResult>> response) {

            }
        });
    }

    /**
     * Adds a param to the request; otherwise it behaves like the two-argument overload and writes
     * the same result field.
     */
    public void sendBodaoCommand(int deviceId, String cmdId, String param){
        mCommandRepository.sendBodaoCommand(deviceId, cmdId, param, new RetrofitCallback<BaseRespose<CommandResult>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CommandResult>> response) {
                sendBodaoCommandResult.setValue(response.body());
            }
        });
    }

    public MediatorLiveData<List<Command>> getBodaoCommandResult() {
        if (bodaoCommandResult == null){
            bodaoCommandResult = new MediatorLiveData<>();
        }
        return bodaoCommandResult;
    }

    public MediatorLiveData<BaseRespose<CommandResult>> getSendBodaoCommandResult() {
        if (sendBodaoCommandResult == null){
            sendBodaoCommandResult = new MediatorLiveData<>();
        }
        return sendBodaoCommandResult;
    }

    private boolean hasData(BaseRespose respose){
        if (respose.hasData()){
            return true;
        }
        return false;
    }
}
