/*
 * Wraps one private SharedPreferences file named share_data in a lazily created singleton and
 * stores values of several shapes in it: strings and primitives through put and get, lists and
 * objects as JSON text, and Serializable objects as Java serialization bytes written as uppercase
 * hex text. Every writer stages its change on the single Editor opened in the constructor and
 * saves it right away, with apply everywhere except putObject, which uses commit. Readers return
 * null or the given default when a key is missing, and the JSON and hex readers catch parse
 * exceptions and return null.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.daldatra.dldl_01.xyoffical.m014.AppApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * SharedPreferences 数据存储管理
 */

public class SharePreferenceManager {

/**
 * Volatile so the double-checked locking in getInstance publishes a fully built instance; null
 * until the first call.
 */
private static volatile SharePreferenceManager instance;
private SharedPreferences sp;
/**
 * One Editor shared by every writer for the life of the singleton.
 */
private SharedPreferences.Editor editor;

//文件名
public static final String FILE_NAME = "share_data";

    /**
     * 构造方法（私有化）
     */
    private SharePreferenceManager() {
        // The application context must already be available when getInstance is first called.
        sp = AppApplication.Companion.getContext().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 获取单例
     */
    public static SharePreferenceManager getInstance() {
        // The unlocked check skips synchronization once built; the second check inside the lock
        // keeps two racing threads from each creating an instance.
        if (null == instance) {
            synchronized (SharePreferenceManager.class){
                if(null==instance){
                instance = new SharePreferenceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存数据
     */
    public void put(String key, Object object) {
        // The runtime type of object picks the typed setter; anything else is stored as its
        // toString(), so a Double 1.5 becomes the string "1.5" and must be read back with a String
        // default. A null object reaches the last branch and throws NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 获取保存的数据
     */
    public Object get(String key, Object defaultObject) {
        // The type of defaultObject picks both the getter and the result type, so get(key, 0)
        // returns an Integer. If the stored value has another type, SharedPreferences throws
        // ClassCastException. Any other default, null included, returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 移除某个key值已经对应的值
     */
    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        editor.clear();
        editor.apply();
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }


    public  <T> void setDataList(String tag, ArrayList<T> datalist) {
        // A null list writes nothing and leaves any earlier value under tag.
        if (null == datalist)
            return;

        try {
            Gson gson = new Gson();
            Log.d(AppApplication.getTAGLOG(),"setDataList, datalist:"+datalist.toString());

            String json= "";
            // An emulator result picks fastjson, skipping getters that throw; otherwise Gson is
            // used. Both produce JSON array text that getDataList reads back.
            boolean ret =OperatorUtils.checkIsRunningInEmulator(AppApplication.Companion.getContext());
            if (ret){
                Log.d(AppApplication.getTAGLOG(),"setDataList, datalist:模拟器");
                json = JSON.toJSONString(datalist, SerializerFeature.IgnoreErrorGetter);
            }else{
                Log.d(AppApplication.getTAGLOG(),"setDataList, datalist:真机");
                json = gson.toJson(datalist);
            }

            Log.d(AppApplication.getTAGLOG(),"setDataList, json:"+json);
            editor.putString(tag, json);
            editor.apply();
        } catch(Exception e ) {
            e.printStackTrace();
            Log.e(AppApplication.getTAGLOG(),"setDataList Exception ==: "+e.getMessage());
        }
    }

    public  <T> ArrayList<T> getDataList(String tag, Class<T> mclass) {
        ArrayList<T> datalist = null;
        try {
        // A missing tag returns null; a parse error is logged and datalist stays null.
        String strJson = sp.getString(tag, null);
        Log.e(AppApplication.getTAGLOG(),"getDataList, json:"+strJson);
        if (null == strJson) {
                return null;
            }
            Gson gson = new Gson();
        // fastjson builds each array element as an instance of mclass.
        datalist =(ArrayList<T>) JSONArray.parseArray(strJson ,mclass);
        } catch(Exception  e){
            Log.e(AppApplication.getTAGLOG(),"Exception ==: "+e.getMessage());
        }
        return datalist;
    }

    public  <T> void setData(Context context, String tag, T data) {

        // Null data writes nothing, so the previous value remains.
        if (null == data)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(data);
        Log.d(AppApplication.getTAGLOG(),"setData, json:"+json);

        editor.putString(tag, json);
        //手动提交，否则不能保存成功
        editor.apply();

    }

    public  <T> T getData(Context context, String tag,Class<T> mclass) {

        T ret = null;

        //存在才去获取
        if(null == sp.getString(tag,null))
            return null;

        //获取json字符串数据
        String json = sp.getString(tag, null);
        // A missing tag already returned null; malformed JSON is logged and ret stays null.
        Log.d(AppApplication.getTAGLOG(),"getData, json:"+json);
          try{
              JsonElement jsonElement = new JsonParser().parse(json);
              // 创建Gson对象
              Gson gson = new Gson();

              ret=gson.fromJson(jsonElement, mclass);
         }catch (Exception e){
              Log.e(AppApplication.getTAGLOG(),"Exception : "+e.getMessage());
          }
        return ret;
    }

    /** 泛型 获取从SP中取出来的实体类 */
    public  <T> T getObjectFromSP(String key, Class<T> clz)
    {
        // Reading with an empty-string default means an absent or empty value returns null, as
        // does JSON that Gson cannot map to clz.
        String strResult = (String) get(key, "");
        if (TextUtils.isEmpty(strResult))
        {
            return null;
        }
        try
        {
            Gson gson = new Gson();
            T result = gson.fromJson(strResult, clz);
            return result;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** 保存实体类对象到SP   */
    public  void putObjecttoSP(String key, Object obj)
    {
        // The JSON text goes through put's String branch, so getObjectFromSP can read it back.
        Gson gson = new Gson();
        /** 将实体对象转换为Json */
        String strResult = gson.toJson(obj);
        /**  简单以key-value的形式写入SP*/
        put(key, strResult);
    }

    public void putObject(String key , Object obj){
        try{
            //创建一个字节输出流,为了得到obj转化一个byte数组
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // obj must be Serializable; otherwise writeObject throws NotSerializableException, an
            // IOException, which is logged and nothing is saved.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            //将当前对象写入字节输出流
            oos.writeObject(obj);
            // 将字节数组,保存到SP中,字节数组转化一个hex字符串
            String oStr =bytesToHexString(baos.toByteArray());
            editor.putString(key, oStr);
            // commit writes synchronously, unlike the apply used by the other writers.
            editor.commit();
        }catch(IOException e){
            e.printStackTrace();
            Log.d(SharePreferenceManager.class.getName(), "putObject: 保存obj失败");
        }

    }

    /** 字节数组转化为hex字符串 */
   public static String bytesToHexString( byte[] src){
        // Null input gives null and an empty array gives "", matching what getObject treats as no
        // data.
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        //字节数组转16进制, & 0xff 保证byte的负数能正常表示
        StringBuffer stringBuffer = new StringBuffer(src.length);
        //遍历字节数组每个byte,16进制2位数字的字符串，不足2位前面加0补齐
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xff maps a negative byte into 0 to 255: -1 gives "ff" and then "FF",
            // while 10 gives "a", padded to "0A", so every byte becomes exactly two characters.
            String hexStr = Integer.toHexString(src[i] & 0xff);
            if (hexStr.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hexStr.toUpperCase());
        }
        return stringBuffer.toString();
    }
    //从SharedPreferences读取对象
    public Object getObject(String key){
        try{
            // A missing key returns null; bad hex, an unknown class or a corrupt stream is caught
            // and also returns null.
            if(sp.contains(key)){
                //获取hex字符串
                String oStr = sp.getString(key,"");
                if(TextUtils.isEmpty(oStr)){
                    return null;
                }
                //16进制hex字符串，转回成原来的byte字符数组
                byte[] oByte = StringToBytes(oStr);
                //创建一个字节输入流,传递上面的字节数据
                ByteArrayInputStream bais = new ByteArrayInputStream(oByte);
                //将bais对象的字节数据转化为一个对象
                ObjectInputStream ois = new ObjectInputStream(bais);
                Object obj_new = ois.readObject();
                return obj_new;
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e(SharePreferenceManager.class.getName(), "getObject: "+ e.getMessage());
        }
      return null;
    }
    /** 将16进制hex字符串转回原来bytes[] */
  public   static byte[] StringToBytes(String hex) {
        //16进制字符串都转化为大写
        hex = hex.toUpperCase().trim();
        //长度为奇数则无法转换
        if ((hex.length() % 2) != 0) {
            // Odd length returns null; getObject then passes null to ByteArrayInputStream, and the
            // resulting exception is caught there.
            return null;
        }
        //数组容量=16进制字符串 长度/2
        byte[] bytes = new byte[hex.length() / 2];
        // Each pass consumes two characters, one by ++i and one by the loop's i++, so i / 2 at the
        // store is the index of the byte being built.
        for (int i = 0; i < hex.length(); i++) {
            //charAt():返回在此序列中指定索引处的 char 值。
            int temp = hex.charAt(i);
            if (temp >= '0' && temp <= '9') {
                temp -= '0';
            } else if (temp >= 'A' && temp <= 'F') {
                // Subtracting 'A' - 10 maps 'A' to 10 and 'F' to 15; lower case was already
                // upper-cased, and any other character returns null.
                temp -= 'A' - 10;
            } else {
                return null;
            }
            int hbit = temp * 16;//高位
            temp = hex.charAt(++i);
            if (temp >= '0' && temp <= '9') {
                temp -= '0';
            } else if (temp >= 'A' && temp <= 'F') {
                temp -= 'A' - 10;
            } else {
                return null;
            }
            /** 高位 + 低位, 组成一个二进制数， 再强转变成一个字节 */
            bytes[i / 2] = (byte) (hbit + temp);
        }
        return bytes;
    }




}
