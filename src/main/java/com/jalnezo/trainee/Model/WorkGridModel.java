/*
 * Groups grid items under an int type. The constructor and setter store the given list itself, so
 * adding here changes the caller's list too.
 */
package com.jalnezo.trainee.Model;

import java.util.List;

public class WorkGridModel{

    private int mType;
    private List<WorkGridModelItem> mWorkGridModelItemList;

    public WorkGridModel(int type, List<WorkGridModelItem> workGridModelItemList){
        mType = type;
        mWorkGridModelItemList = workGridModelItemList;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public List<WorkGridModelItem> getmWorkGridModelItemList() {
        return mWorkGridModelItemList;
    }

    public void setmWorkGridModelItemList(List<WorkGridModelItem> mWorkGridModelItemList) {
        this.mWorkGridModelItemList = mWorkGridModelItemList;
    }

    /**
     * Does nothing when the stored list is null, so items added before a list is set are silently
     * dropped.
     */
    public void addWorkGridModelItemList(WorkGridModelItem workGridModelItem){
        if(null!=getmWorkGridModelItemList()){
            getmWorkGridModelItemList().add(workGridModelItem);
        }
    }
}
