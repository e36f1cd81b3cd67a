/*
 * Wraps one SQLite database, main.db, shared through a lazily created singleton. Queries hand a
 * cursor to a callback and close it once the callback returns. Updates run inside a transaction
 * and report success as a boolean. makeQuerySql builds SELECT text by string concatenation, and
 * the nested helper creates the two weekly-report tables when the database is first opened.
 */
package com.jalnezo.hacommon.Request;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jalnezo.hacommon.BaseClass.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class SqlRequest {
  private final static int DATABASE_VERSION = 1;
  private SQLDBHelper dbHelper;
  private static SqlRequest instance;

  protected SqlRequest() {
    // BaseApplication must be initialised before the first getInstance call.
    dbHelper = new SQLDBHelper(BaseApplication.getInstance().getApplicationContext(), "main.db", null, DATABASE_VERSION);
  }
  
  public static synchronized SqlRequest getInstance() {
    if (instance == null) {
      instance = new SqlRequest();
    }
    
    return instance;
  }
  
  /**
   * 查询
   * @param sql
   * @param listener
   * @return
   */
  public boolean executeQuery(String sql, ResultSetListener listener) {
    // Empty SQL, a missing helper and a missing database each pass null to the listener and return
    // false, so listeners must handle a null cursor.
    if (TextUtils.isEmpty(sql)) {
      if (listener != null) {
        listener.onResult(null);
      }
      return false;
    }
    
    if (dbHelper == null) {
      if (listener != null) {
        listener.onResult(null);
      }
      return false;
    }
    
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    if (db == null) {
      if (listener != null) {
        listener.onResult(null);
      }
      return false;
    }
    // No bind arguments are passed, so any values must already be embedded in the sql text.
    Cursor cursor = db.rawQuery(sql, null);
    if (listener != null) {
      listener.onResult(cursor);
    }
    
    // The cursor is closed right after the callback, so a listener must read everything it needs
    // inside onResult and must not keep the cursor.
    cursor.close();
    return true;
  }
  
  /**
   * 更新
   * @param sql
   * @return
   */
  public boolean executeUpdate(String sql) {
    if (TextUtils.isEmpty(sql)) {
      return false;
    }
    
    if (dbHelper == null) {
      return false;
    }
    
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    if (db == null) {
      return false;
    }
    
    // When execSQL throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls
    // back and the method returns false.
    db.beginTransaction();
    try {
      db.execSQL(sql);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      return false;
    } finally {
      db.endTransaction();
    }
    
    return true;
  }
  
  /**
   * 批量更新
   * @param sqlList
   * @return
   */
  public boolean executeUpdates(ArrayList<String> sqlList) {
    // A null list throws inside the try and gives false. An empty list, or one holding only empty
    // strings, commits nothing and returns true.
    if (dbHelper == null) {
      return false;
    }
    
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    if (db == null) {
      return false;
    }
    
    db.beginTransaction();
    try {
      for (String sql : sqlList) {
        if (TextUtils.isEmpty(sql)) {
          continue;
        }
        
        db.execSQL(sql);
      }
      // All statements commit together, so one failure rolls back every earlier statement in the
      // batch.
      db.setTransactionSuccessful();
    } catch (Exception e) {
      return false;
    } finally {
      db.endTransaction();
    }
    
    return true;
  }
  
  /**
   * Example: table T, fields [a,b], conditions {x:'1'}, order a and desc true give "SELECT a,b
   * FROM T  WHERE x='1' ORDER BY a DESC ". Condition values are inserted verbatim, so string
   * values must carry their own quotes, and HashMap iteration order decides the order of the AND
   * terms.
   */
  public static String makeQuerySql(String tableName, ArrayList<String> fields, HashMap<String, String> conditions, String orderFields, boolean desc) {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT ");
    if (fields == null || fields.size() <= 0) {
      sb.append(" * ");
    } else {
      int count = fields.size();
      for (int i = 0; i < count; i++) {
        if (i > 0) {
          sb.append(",");
        }
        sb.append(fields.get(i));
      }
    }
    sb.append(" FROM ");
    sb.append(tableName);
    sb.append(" ");
    
    StringBuffer sbCondition = new StringBuffer();
    
    if (conditions != null && conditions.size() > 0) {
      for (String key : conditions.keySet()) {
        if (sbCondition.length() > 0) {
          sbCondition.append(" AND ");
        }
        sbCondition.append(key);
        sbCondition.append("=");
        sbCondition.append(conditions.get(key));
      }
    }
    
    if (sbCondition.length() > 0) {
      sb.append(" WHERE ");
    }
    sb.append(sbCondition);
    
    if (!TextUtils.isEmpty(orderFields)) {
      sb.append(" ORDER BY ");
      sb.append(orderFields);
      
      if (desc) {
        sb.append(" DESC ");
      }
    }
    
    return sb.toString();
  }
  
  public static class SQLDBHelper extends SQLiteOpenHelper {
    public SQLDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
      // the weekly report's draft (WriteWeeklyReportActivity)
      sqLiteDatabase.execSQL("CREATE TABLE WeeklyReportContentTable"
          + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, WeeklyDate TEXT, Title TEXT, Content TEXT)");
      sqLiteDatabase.execSQL("CREATE TABLE WeeklyReportPicTable"
          + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, WeeklyDate TEXT, PicUrl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }
  }
  
  public interface ResultSetListener {
    public void onResult(Cursor cursor);
  }
}
