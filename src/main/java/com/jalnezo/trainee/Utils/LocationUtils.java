/*
 * Builds province, city and district lists from a bundled JSON map and looks up place names by id.
 * The file text is read once per process into a static cache. Each instance then parses it into
 * four parallel structures: mProvinceList holds the full models, mPList the province names, ct the
 * city names per province and pcd the district names per city per province. Index i of mPList
 * matches ct.get(i) and pcd.get(i), and index j inside those matches city j of that province.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import com.jalnezo.trainee.Model.AreaModel;
import com.jalnezo.trainee.Model.CityModel;
import com.jalnezo.trainee.Model.ProvinceModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * China's provinces, cities and districts with their GB/T 2260 codes (the server's area_id),
 * read from assets/area.json (data of the MIT-licensed china-area-data package:
 * {"86":{provinceId:name}, provinceId:{cityId:name}, cityId:{areaId:name}}).
 * Each instance builds its own lists, in code order, for the three-level pickers.
 */
public class LocationUtils {

    private static String sData;

    public List<ProvinceModel> mProvinceList = new ArrayList<>();
    public ArrayList<String> mPList = new ArrayList<>();
    public ArrayList<ArrayList<String>> ct = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> pcd = new ArrayList<>();

    public LocationUtils(Context context) {
        try {
            JSONObject all = new JSONObject(read(context));
            JSONObject provinces = all.getJSONObject("86");
            // Keys come in the order the JSON object yields them, and that order sets the order of
            // every list.
            for (Iterator<String> p = provinces.keys(); p.hasNext(); ) {
                String pid = p.next();
                ProvinceModel province = new ProvinceModel(pid, provinces.getString(pid));
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
                JSONObject cities = all.optJSONObject(pid);
                // A province or city with no entry of its own gets an empty iterator, so it is
                // still listed, with no children.
                for (Iterator<String> c = keys(cities); c.hasNext(); ) {
                    String cid = c.next();
                    CityModel city = new CityModel();
                    city.setId(cid);
                    city.setName(cities.getString(cid));
                    ArrayList<String> names = new ArrayList<>();
                    JSONObject areas = all.optJSONObject(cid);
                    for (Iterator<String> a = keys(areas); a.hasNext(); ) {
                        String aid = a.next();
                        AreaModel area = new AreaModel();
                        area.setId(aid);
                        area.setName(areas.getString(aid));
                        city.getAreaModelList().add(area);
                        names.add(area.getName());
                    }
                    province.getCityList().add(city);
                    cityNames.add(city.getName());
                    areaNames.add(names);
                }
                mProvinceList.add(province);
                mPList.add(province.getName());
                ct.add(cityNames);
                pcd.add(areaNames);
            }
        } catch (Exception e) {
            // Any parse failure stops the build at that point. The lists keep what was added so
            // far, and no error reaches the caller.
            e.printStackTrace();
        }
    }

    private static Iterator<String> keys(JSONObject object) {
        return object == null ? new ArrayList<String>().iterator() : object.keys();
    }

    /**
     * Synchronized so that concurrent first calls read the asset only once; the text stays in
     * sData for the life of the process.
     */
    private static synchronized String read(Context context) throws Exception {
        if (sData == null) {
            InputStream in = context.getAssets().open("area.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            sData = out.toString("UTF-8");
        }
        return sData;
    }

    /**
     * Full place name of a province, city or district id, e.g. "江苏省无锡市滨湖区". The placeholder
     * cities 市辖区/县 and a city named like its province are left out; an unknown id gives "".
     */
    public String getLocationByAreaId(int areaId) {
        // Ids are matched as decimal strings of the int. Provinces, cities and districts are
        // searched in list order, and the first match wins.
        String id = String.valueOf(areaId);
        for (ProvinceModel province : mProvinceList) {
            if (province.getId().equals(id)) {
                return province.getName();
            }
            for (CityModel city : province.getCityList()) {
                // For example, a district under a placeholder city 市辖区 of province P gives P
                // followed directly by the district name.
                String cityText = province.getName() + cityName(province, city);
                if (city.getId().equals(id)) {
                    return cityText;
                }
                for (AreaModel area : city.getAreaModelList()) {
                    if (area.getId().equals(id)) {
                        return cityText + area.getName();
                    }
                }
            }
        }
        return "";
    }

    private static String cityName(ProvinceModel province, CityModel city) {
        String name = city.getName();
        return name.equals("市辖区") || name.equals("县") || name.equals(province.getName()) ? "" : name;
    }
}
