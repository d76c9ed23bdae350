/*
 * ViewModel holding a Boolean edit flag as LiveData that starts with no value; setEditStatus swaps
 * the whole LiveData object, so observers of the old one get no further updates.
 */
package com.daldatra.dldl_01.xyoffical.m014.down;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DownLoadEditStatusModel extends ViewModel {
    private MutableLiveData<Boolean> editStatus = new MutableLiveData<>();

    public void setEditStatus(MutableLiveData<Boolean> editStatus) {
        this.editStatus = editStatus;
    }

    public MutableLiveData<Boolean> getEditStatus() {
        return editStatus;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }


}
