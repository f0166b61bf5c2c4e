/*
 * Supplies a dashboard screen with one fixed placeholder string as LiveData, set once when the
 * ViewModel is built.
 */
package com.ixvoro.videocall.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    /**
     * Exposes the field through the read-only LiveData type.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
