/*
 * Holds one user's profile together with the people and places linked to it (department, class,
 * group, tutor, university, company, teacher, specialty, coordinates and three message senders),
 * filled from a server JSON object by parseJson. Top-level keys fill the user's own fields first.
 * Each nested object then fills its own group of fields only when that object is present. All
 * fields are public, and parseJson writes straight into this instance, so a second parse replaces
 * every top-level field but leaves a nested group untouched when its object is absent.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class UserModelItem extends HAModel implements HAJsonParser{

    /**
     * Read from the top-level "id" key as text. Linked ids such as tutorId or teacherId are read
     * as ints, while groupId, informerId and the message sender ids stay strings.
     */
    public String      userId;
    public String      userName;
    public String      passwd;
    public String      phone;
    public String identification;
    public int         gender;
    public String      userAvatar;
    public String      resume;
    public int         verify;
    /**
     * token comes from "token" and rongToken from "rytoken". Both are empty strings when the key
     * is missing.
     */
    public String      token;
    public String      rongToken;

    public String      sid;
    public String      uuid;
    public String         title;

    /**
     * These avatar fields are filled only from the matching nested objects in parseJson (teacher,
     * tutor, grp, clss, informer, departmsger, sysmsger), never from the top level.
     */
    public String teacherAvatar;
    public String tutorAvatar;
    public String groupAvatar;
    public String classAvatar;

    public String informerAvatar;
    public String departMsgerAvatar;
    public String sysMessageAvatar;


    // 地区相关
    public String     homeAddress;
    public String     companyAddress;
    /**
     * Read from "cy_id". Like every optInt field here, it is 0 when the key is missing or not
     * numeric.
     */
    public int     cityId;
    public int         areaId;
    public int     zipCode;

    public int     coordId;

    public String       startDate;
    public int     tutorId;
    public String       tutorName;
    public String       tutorPhone;
    /**
     * Read from "stat", the same key that later fills state, so after a parse both fields hold the
     * same number.
     */
    public int status;
    public int universityId;
    public String universityName;
    public int departmentId;
    public String departmentName;
    public int     classId;
    public String className;
    public String groupId;
    public String groupName;
    /**
     * Both coordinates are kept as text from coordinate.lat and coordinate.lng. Nothing here
     * converts them to numbers.
     */
    public String latitude; // 经纬度
    public String longitude;
    public String firstLink;
    public String secondLink;
    public String firstNum; /** 第一联系人电话 */
    public String secondNum; /** 第二联系人电话 */
    /**
     * Taken from university.distance, so it stays 0 unless a university object is present.
     */
    public int distance; /** 离高校距离 */
    /**
     * Set first from the top-level "comp_id", then replaced by company.id when a company object
     * exists. With {"comp_id":3,"company":{"id":7}} the result is 7.
     */
    public int     companyId;
    public String companyName;
    public String       companyManagerName;
    public String       companyManagerPhone;
    public int     tradeId;
    public String universityImage;
    public String informerId;
    public String informerName;
    public int teacherId;
    public String teacherName;
    public int teacherGender;
    public String teacherPhone;
    public int specialtyId;
    public String specialtyName;
    public int teacherTitleId;
    public String departMsgerId;
    public String departMsgerName;
    public String departMsgerStudentGroup;
    public String sysMessageId;
    public String sysMessageName;
    public int payment;
    public int state;
    public int grade;
    public int checkinRate;


    @Override
    public void parseJson(JSONObject json) {
        // A null object leaves every field at its previous value; nothing is reset.
        if (null != json){
            // optString gives "" and optInt gives 0 for a missing key, so top-level fields are
            // always overwritten on each parse, even with empty values.
            this.userId        = json.optString("id");
            this.userName      = json.optString("name");
            this.phone         = json.optString("phone");
            this.gender        = json.optInt("gender");
            this.userAvatar    = json.optString("avatar");
            this.resume        = json.optString("resume");
            this.passwd        = json.optString("passwd");
            this.verify        = json.optInt("verify");
            this.sid           = json.optString("sid");
            this.uuid          = json.optString("uuid");
            this.firstLink     = json.optString("first_link");
            this.secondLink    = json.optString("second_link");
            this.firstNum     = json.optString("first_num");
            this.secondNum    = json.optString("second_num");
            this.homeAddress   = json.optString("home_addr");
            this.cityId       = json.optInt("cy_id");
            this.companyId     = json.optInt("comp_id");
            this.zipCode     = json.optInt("zipcode");

            this.payment    = json.optInt("payment");

            this.status     = json.optInt("stat");

            this.coordId    = json.optInt("coord_id");
            this.startDate  = json.optString("start_date");
            this.grade     = json.optInt("grade");
            this.identification      = json.optString("identification");
            this.token      = json.optString("token");
            this.rongToken      = json.optString("rytoken");
            this.checkinRate      = json.optInt("checkin_rate");
            this.title = json.optString("title");

            // Each nested block runs only when optJSONObject returns an object. If the key is
            // absent or holds a non-object, that group keeps its old values.
            JSONObject departmentjson = json.optJSONObject("department");
            if(null!=departmentjson){
                // The explicit default 0 matches plain optInt, so departmentId is 0 when the
                // department object lacks "id".
                this.departmentId = departmentjson.optInt("id",0);
                this.departmentName = departmentjson.optString("name");
            }

            JSONObject classjson = json.optJSONObject("clss");
            if(null!=classjson){
                this.classId = classjson.optInt("id");
                this.className = classjson.optString("name");
                // Avatar defaults to "" when the class object has no "avatar" key.
                this.classAvatar = classjson.optString("avatar","");
            }

            JSONObject groupjson = json.optJSONObject("grp");
            if(null!=groupjson){
                // The group id is read as a string, unlike classId, so a numeric id arrives as its
                // text form.
                this.groupId = groupjson.optString("id");
                this.groupName = groupjson.optString("name");
                this.groupAvatar = groupjson.optString("avatar","");
            }

            JSONObject tutorjson = json.optJSONObject("tutor");
            if(null!=tutorjson){
                this.tutorId = tutorjson.optInt("id");
                this.tutorName = tutorjson.optString("name");
                this.tutorAvatar = tutorjson.optString("avatar");
                this.tutorPhone = tutorjson.optString("phone");
            }

            JSONObject universityjson = json.optJSONObject("university");
            if(null!=universityjson){
                this.universityId = universityjson.optInt("id");
                this.universityName = universityjson.optString("name");
                this.distance = universityjson.optInt("distance");
                // The university picture comes from the "pic" key and falls back to "".
                this.universityImage = universityjson.optString("pic","");
            }

            JSONObject companyjson = json.optJSONObject("company");
            if(null!=companyjson){
                // This overwrites the companyId taken earlier from "comp_id".
                this.companyId    = companyjson.optInt("id");
                this.companyName  = companyjson.optString("name");
                this.companyManagerName      = companyjson.optString("manager");
                this.companyManagerPhone  = companyjson.optString("phone");
                this.tradeId      = companyjson.optInt("trade_id");
                this.companyAddress     = companyjson.optString("addr");
                // areaId is filled only from the company object, not from the top level.
                this.areaId= companyjson.optInt("area_id");
            }

            JSONObject teacherjson = json.optJSONObject("teacher");
            if(null!=teacherjson){
                this.teacherId    = teacherjson.optInt("id");
                this.teacherName  = teacherjson.optString("name");
                this.teacherGender  = teacherjson.optInt("gender");
                this.teacherPhone = teacherjson.optString("phone");
                this.teacherTitleId = teacherjson.optInt("title_id");
                this.teacherAvatar  = teacherjson.optString("avatar");
            }

            JSONObject specialtyjson = json.optJSONObject("specialty");
            if(null!=specialtyjson){
                this.specialtyId    = specialtyjson.optInt("id");
                this.specialtyName  = specialtyjson.optString("name");
            }

            JSONObject coordinatejson = json.optJSONObject("coordinate");
            if(null!=coordinatejson){
                this.latitude = coordinatejson.optString("lat");
                this.longitude = coordinatejson.optString("lng");
            }

            JSONObject informerjson = json.optJSONObject("informer");
            if(null!=informerjson){
                this.informerId = informerjson.optString("id");
                this.informerAvatar = informerjson.optString("avatar");
                this.informerName = informerjson.optString("name");
            }

            // Reads "stat" again, giving state the same value already stored in status.
            this.state           = json.optInt("stat");

            JSONObject departmsgerjson = json.optJSONObject("departmsger");
            if(null!=departmsgerjson){
                this.departMsgerId = departmsgerjson.optString("id");
                this.departMsgerName = departmsgerjson.optString("name");
                this.departMsgerAvatar = departmsgerjson.optString("avatar");
                // The sender's student group comes from "studentgroup" and is kept as text.
                this.departMsgerStudentGroup = departmsgerjson.optString("studentgroup");
            }

            JSONObject sysmsgerjson = json.optJSONObject("sysmsger");
            if(null!=sysmsgerjson){
                this.sysMessageId = sysmsgerjson.optString("id");
                this.sysMessageName = sysmsgerjson.optString("name");
                this.sysMessageAvatar = sysmsgerjson.optString("avatar");
            }
        }
    }

}
