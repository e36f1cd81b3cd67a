/*
 * Keeps the signed-in account as one shared object whose fields mirror a private SharedPreferences
 * file named "LoginAccountInfo". The first getInstance call builds the object and fills it from
 * that file through load. Each login method builds an HTTP task and registers this object as the
 * task's succeeded filter, so a reply with code 0 is parsed into the fields and written back by
 * save. logout wipes the file and the fields, and isLogin decides from phone, userId and the
 * phone-binding flag whether a session counts as present.
 */
package com.jalnezo.hacommon.LoginAccountInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.trainee.Model.UserModelItem;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

/**
 * 当前登录账号的信息，保存在 SharedPreferences 中；登录成功后自动解析并保存
 */

public class LoginAccountInfo extends UserModelItem implements HAHttpTask.HAHttpTaskSucceededFilter {	
	/**
	 * Single shared instance, created lazily by getInstance; every caller reads and writes the
	 * same field set.
	 */
	private static LoginAccountInfo instance;

	/**
	 * Protected so outside code goes through getInstance, and load runs here so the object starts
	 * with whatever was last saved; the application object from BaseApplication must already exist
	 * when this first runs.
	 */
	protected LoginAccountInfo()
	{
		load();
	}
	
	/**
	 * Synchronized so two threads calling at once cannot both see null and build two instances
	 * that each load and later save separately.
	 */
	public static synchronized LoginAccountInfo getInstance() {
		if(instance == null) {
			instance = new LoginAccountInfo();
		}
		return instance;
	}
	
	/**
	 * Posts the phone as "mobile" and the password as given, with no hashing, on whatever request
	 * the HttpRequest.makeTask call prepares for the tag. The listener gets the completed task,
	 * and the returned task is the same object that was queued.
	 */
	public HAHttpTask login(Object tag, String phone, String password, HAHttpTaskExecutor.HAHttpTaskCompletedListener listener) {
		HAHttpTask task = HttpRequest.makeTask(tag);
		task.request.method = HAHttpTask.HttpMethodPost;
		task.request.params.put("mobile", phone);
		task.request.params.put("password", password);
		// Registering this object is what makes a successful reply update and persist the account;
		// without it the caller would get the result but the stored account would stay as it was.
		task.addFilter(this);
		HttpRequest.getInstance().execute(task, listener);
		return task;		
	}
	
	/**
	 * GET login by phone number and university id against a fixed endpoint; unlike login, the
	 * password never leaves the device in plain form.
	 */
	public HAHttpTask loginForPhone(Object tag, String phone, String password, String univ_id, HAHttpTaskExecutor.HAHttpTaskCompletedListener listener) {
		HAHttpTask task = HttpRequest.makeTask(tag);
		task.request.method = HAHttpTask.HttpMethodGet;
		task.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/student/login";
		task.request.params.put("phone", phone);
		// The password is turned into a hex SHA-1 string and then upper-cased, so the server
		// receives the upper-case form, for example "A1B2..." rather than "a1b2...".
		task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
		task.request.params.put("univ_id", univ_id);
		task.addFilter(this);
		HttpRequest.getInstance().execute(task, listener);
		return task;
	}
	
	/**
	 * Same flow as loginForPhone, but the account is identified by an identity number sent as
	 * "identification", with the same upper-cased SHA-1 password and a university id.
	 */
	public HAHttpTask loginForIdentityNumber(Object tag, String identityNumber , String password , String univId, HAHttpTaskExecutor.HAHttpTaskCompletedListener listener) {
		HAHttpTask task = HttpRequest.makeTask(tag);
		task.request.method = HAHttpTask.HttpMethodGet;
		task.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/student/identlogin";
		task.request.params.put("identification", identityNumber);
		task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
		task.request.params.put("univ_id", univId);
		task.addFilter(this);
		HttpRequest.getInstance().execute(task, listener);
		return task;
	}
	
	/**
	 * Clears the stored file first and then resets each field, so both the next load and the live
	 * instance show a signed-out account.
	 */
	public void logout() {		
		Context c = BaseApplication.getInstance().getApplicationContext();
		SharedPreferences setting = c.getSharedPreferences("LoginAccountInfo", 0);
		setting.edit();
		SharedPreferences.Editor editor = setting.edit();
		editor.clear();
		// commit writes to disk before returning, so a load or a new process started right after
		// logout finds an empty file.
		editor.commit();
		
		// Strings become null here, while load yields "" for missing keys; isLogin uses
		// TextUtils.isEmpty, which treats null and "" alike, so both states read as signed out.
		this.phone = null;
		this.userId = null;
		this.resume = null;
		this.coordId = 0;
		this.firstLink = null;
		this.firstNum = null;
		this.secondLink = null;
		this.secondNum = null;
		this.companyId = 0;
		this.token = null;
		this.userName = null;
		this.gender = 0;
		this.sid = null;
		this.payment = 0;
		this.homeAddress = null;
		this.zipCode = 0;
		this.userAvatar = null;
		this.status = 0;
		this.identification = null;
		this.uuid = null;
		this.startDate = null;
		this.rongToken = null;
		this.checkinRate = 0;
		this.departmentId = 0;
		this.departmentName = null;
		this.classId = 0;
		this.className = null;
		this.classAvatar = null;
		this.groupId = null;
		this.groupName = null;
		this.groupAvatar = null;
		this.tutorId = 0;
		this.tutorName = null;
		this.tutorAvatar = null;
		this.tutorPhone = null;
		this.universityId = 0;
		this.universityName = null;
		this.universityImage = null;
		this.distance = 0;
		this.companyId = 0;
		this.companyName = null;
		this.companyManagerName = null;
		this.companyManagerPhone = null;
		this.teacherId = 0;
		this.teacherName = null;
		this.teacherGender = 0;
		this.teacherPhone = null;
		this.teacherTitleId = 0;
		this.teacherAvatar = null;
		this.specialtyId = 0;
		this.specialtyName = null;
		this.longitude = null;
		this.latitude = null;
		this.informerId = null;
		this.informerName = null;
		this.informerAvatar = null;
		this.title = null;
		this.tradeId= 0;
		this.areaId = 0;
		this.companyAddress = null;
		this.state = 0;
		this.departMsgerId = null;
		this.departMsgerName = null;
		this.departMsgerAvatar = null;
		this.departMsgerStudentGroup = null;
		this.sysMessageId = null;
		this.sysMessageName = null;
		this.sysMessageAvatar = null;
	}
	
	/**
	 * Copies every stored key into the matching field, using "" for missing strings and 0 for
	 * missing ints, so after a clean install or a logout no string field is null.
	 */
	public void load() {
		Context c = BaseApplication.getInstance().getApplicationContext();
		// Mode 0 is Context.MODE_PRIVATE, so only this app reads the file; the same name is used
		// in logout and save, and all three must stay in step.
		SharedPreferences setting = c.getSharedPreferences("LoginAccountInfo", 0);
			this.phone = setting.getString("phone", "");
			this.userId = setting.getString("userId", "");
			this.resume = setting.getString("resume", "");
			this.coordId = setting.getInt("coordId", 0);
			this.firstLink = setting.getString("firstLink", "");
			this.firstNum = setting.getString("firstNum", "");
			this.secondLink = setting.getString("secondLink", "");
			this.secondNum = setting.getString("secondNum", "");
			this.token = setting.getString("token", "");
			this.userName = setting.getString("userName", "");
			this.gender = setting.getInt("gender", 0);
			this.sid = setting.getString("sid", "");
			this.payment = setting.getInt("payment", 0);
			this.homeAddress = setting.getString("homeAddress", "");
			this.zipCode = setting.getInt("zipCode", 0);
			this.userAvatar = setting.getString("userAvatar", "");
			this.status  = setting.getInt("status", 0);
			this.identification  = setting.getString("identification", "");
			this.uuid  = setting.getString("uuid", "");
			this.startDate  = setting.getString("startDate", "");
			this.rongToken = setting.getString("rongToken", "");
			this.checkinRate = setting.getInt("checkinRate", 0);
			this.departmentId = setting.getInt("departmentId", 0);
			this.departmentName = setting.getString("departmentName", "");
			this.classId = setting.getInt("classId", 0);
			this.className = setting.getString("className", "");
			this.classAvatar = setting.getString("classAvatar", "");
			this.groupId = setting.getString("groupId", "");
			this.groupName = setting.getString("groupName", "");
			this.groupAvatar = setting.getString("groupAvatar", "");
			this.tutorId = setting.getInt("tutorId", 0);
			this.tutorName = setting.getString("tutorName", "");
			this.tutorAvatar = setting.getString("tutorAvatar", "");
			this.tutorPhone = setting.getString("tutorPhone", "");
			this.universityId = setting.getInt("universityId", 0);
			this.universityName = setting.getString("universityName", "");
			this.universityImage = setting.getString("universityImage", "");
			this.distance = setting.getInt("distance", 0);
			this.companyId = setting.getInt("companyId", 0);
			this.companyName = setting.getString("companyName", "");
			this.companyManagerName = setting.getString("companyManagerName", "");
			this.companyManagerPhone = setting.getString("companyManagerPhone", "");
			this.teacherId = setting.getInt("teacherId", 0);
			this.teacherName = setting.getString("teacherName", "");
			this.teacherGender = setting.getInt("teacherGender", 0);
			this.teacherPhone = setting.getString("teacherPhone", "");
			this.teacherTitleId = setting.getInt("teacherTitleId", 0);
			this.teacherAvatar = setting.getString("teacherAvatar", "");
			this.specialtyId = setting.getInt("specialtyId", 0);
			this.specialtyName = setting.getString("specialtyName", "");
			this.longitude = setting.getString("longitude", "");
			this.latitude = setting.getString("latitude", "");
			this.informerId = setting.getString("informerId", "");
			this.informerName = setting.getString("informerName", "");
			this.informerAvatar = setting.getString("informerAvatar", "");
			this.title = setting.getString("title", "");
			this.tradeId = setting.getInt("tradeId", 0);
			this.areaId = setting.getInt("areaId", 0);
			this.companyAddress = setting.getString("companyAddress", "");
			// Unlike the other int keys, a missing "state" falls back to the field's current value
			// instead of 0, so the value held before load is kept.
			this.state = setting.getInt("state", state);
			this.departMsgerId = setting.getString("departMsgerId", "");
			this.departMsgerName = setting.getString("departMsgerName", "");
			this.departMsgerAvatar = setting.getString("departMsgerAvatar", "");
			this.departMsgerStudentGroup = setting.getString("departMsgerStudentGroup", "");
			this.sysMessageId = setting.getString("sysMessageId", "");
			this.sysMessageName = setting.getString("sysMessageName", "");
			this.sysMessageAvatar = setting.getString("sysMessageAvatar", "");
	}
	
	/**
	 * Writes each field under the key load reads it from, so adding a field means adding it to
	 * load, save and logout alike.
	 */
	public void save() {
		Context c = BaseApplication.getInstance().getApplicationContext();
		SharedPreferences setting = c.getSharedPreferences("LoginAccountInfo", 0);
		SharedPreferences.Editor editor = setting.edit();
		// A null string passed to putString removes that key, so a field left null by logout or by
		// parsing comes back as "" on the next load.
		editor.putString("phone", this.phone);
		editor.putString("userId", this.userId);
		editor.putString("resume", this.resume);
		editor.putInt("coordId", this.coordId);
		editor.putString("firstLink", this.firstLink);
		editor.putString("firstNum", this.firstNum);
		editor.putString("secondLink", this.secondLink);
		editor.putString("secondNum", this.secondNum);
		editor.putString("token", this.token);
		editor.putString("userName", this.userName);
		editor.putInt("gender", this.gender);
		editor.putString("sid", this.sid);
		editor.putInt("payment", this.payment);
		editor.putString("homeAddress", this.homeAddress);
		editor.putInt("zipCode", this.zipCode);
		editor.putString("userAvatar", this.userAvatar);
		editor.putInt("status", this.status);
		editor.putString("identification", this.identification);
		editor.putString("uuid", this.uuid);
		editor.putString("startDate", this.startDate);
		editor.putString("rongToken", this.rongToken);
		editor.putInt("checkinRate", this.checkinRate);
		editor.putInt("departmentId", this.departmentId);
		editor.putString("departmentName", this.departmentName);
		editor.putInt("classId", this.classId);
		editor.putString("className", this.className);
		editor.putString("classAvatar", this.classAvatar);
		editor.putString("groupId", this.groupId);
		editor.putString("groupName", this.groupName);
		editor.putString("groupAvatar", this.groupAvatar);
		editor.putInt("tutorId", this.tutorId);
		editor.putString("tutorName", this.tutorName);
		editor.putString("tutorAvatar", this.tutorAvatar);
		editor.putString("tutorPhone", this.tutorPhone);
		editor.putInt("universityId", this.universityId);
		editor.putString("universityName", this.universityName);
		editor.putString("universityImage", this.universityImage);
		editor.putInt("distance", this.distance);
		editor.putInt("companyId", this.companyId);
		editor.putString("companyName", this.companyName);
		editor.putString("companyManagerName", this.companyManagerName);
		editor.putString("companyManagerPhone", this.companyManagerPhone);
		editor.putInt("teacherId", this.teacherId);
		editor.putString("teacherName", this.teacherName);
		editor.putInt("teacherGender", this.teacherGender);
		editor.putString("teacherPhone", this.teacherPhone);
		editor.putInt("teacherTitleId", this.teacherTitleId);
		editor.putString("teacherAvatar", this.teacherAvatar);
		editor.putInt("specialtyId", this.specialtyId);
		editor.putString("specialtyName", this.specialtyName);
		editor.putString("longitude", this.longitude);
		editor.putString("latitude", this.latitude);
		editor.putString("informerId", this.informerId);
		editor.putString("informerName", this.informerName);
		editor.putString("informerAvatar", this.informerAvatar);
		editor.putString("title", this.title);
		editor.putInt("tradeId", this.tradeId);
		editor.putInt("areaId", this.areaId);
		editor.putString("companyAddress", this.companyAddress);
		editor.putInt("state", this.state);
		editor.putString("departMsgerId", this.departMsgerId);
		editor.putString("departMsgerName", this.departMsgerName);
		editor.putString("departMsgerAvatar", this.departMsgerAvatar);
		editor.putString("departMsgerStudentGroup", this.departMsgerStudentGroup);
		editor.putString("sysMessageId", this.sysMessageId);
		editor.putString("sysMessageName", this.sysMessageName);
		editor.putString("sysMessageAvatar", this.sysMessageAvatar);
		// commit blocks until the write finishes; onHAHttpTaskSucceededFilterExecute relies on
		// this so the account is stored before it returns.
		editor.commit();
	}
	
	/**
	 * All three checks must pass, and because of short-circuit evaluation
	 * AccountUtils.getIsBindPhone is only consulted once phone and userId are both non-empty. For
	 * example, a fresh install loads phone as "", so this returns false without checking the
	 * binding flag.
	 */
	public boolean isLogin() {
		if((!TextUtils.isEmpty(phone))
				&& (!TextUtils.isEmpty(this.userId))
				&& AccountUtils.getIsBindPhone())
			return true;
		else
			return false;
	}
	
	/**
	 * Runs for a task this object was added to as a filter; only result code 0 changes state, and
	 * any other code leaves the fields and the stored file untouched.
	 */
	@Override
	public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
		// The cast assumes the task result built by HttpRequest is an HttpResult; a task from
		// another source would throw ClassCastException here.
		HttpResult result = (HttpResult) task.result;
		if(result.code == 0) {
			// optJSONObject returns null when "student" is absent or not an object, instead of
			// throwing as getJSONObject would; that value is passed to parseJson unchanged.
			JSONObject data_json = result.data.optJSONObject("student");
			parseJson(data_json);
			// Saving right after parsing keeps the stored file equal to the fields, so a later
			// load or a restart sees the new account rather than the previous one.
			save();
		}
	}
}
