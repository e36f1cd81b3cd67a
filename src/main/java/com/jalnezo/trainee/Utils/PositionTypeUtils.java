/*
 * Loads position-type names and ids from two resource arrays into parallel lists, so that name i
 * belongs to id i, and looks up a name by id. The constructor does both loads once. The lookup
 * relies on the two resource arrays having the same order and length.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class PositionTypeUtils {
    private Context mContext = null;
    public ArrayList<String> positionTypeNameList = new ArrayList<>();//岗位名列表
    public ArrayList<Integer> positionTypeIdList = new ArrayList<>();

    public PositionTypeUtils(Context context) {
        mContext = context;
        positionTypeNameList();
        // Calling either fill method again appends the resource entries a second time.
        positionTypeIdList();
    }

    public ArrayList<String> positionTypeNameList() {
        String[] positionTypeName = mContext.getResources().getStringArray(R.array.position_type);
        for (int i = 0; i < positionTypeName.length; i++) {
            positionTypeNameList.add(positionTypeName[i]);
        }
        return positionTypeNameList;
    }

    public ArrayList<Integer> positionTypeIdList() {
        // getIntArray yields primitives, so each one is boxed into the Integer list in turn.
        int[] positionTypeId = mContext.getResources().getIntArray(R.array.position_type_id);
        for(int i=0;i<positionTypeId.length;i++){
            positionTypeIdList.add(positionTypeId[i]);
        }
        return positionTypeIdList;
    }

    public String getPositionTypeById(int id){
        // An id not found in the list falls back to index 0 and returns the first name; if the
        // name list is empty, get(0) throws.
        int position = 0;//默认
        for (int i = 0; i < positionTypeIdList.size(); i++) {
            if (id == positionTypeIdList.get(i)) {
                position = i;
                break;
            }
        }
        return positionTypeNameList.get(position);
    }
}
