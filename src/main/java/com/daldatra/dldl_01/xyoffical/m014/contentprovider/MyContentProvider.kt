/*
 * Serves an in-memory table through the ContentProvider API. Each row is a two-element list of id
 * and name, keyed by the id string. At construction, row "1" is seeded with a name read from MMKV,
 * or with a fresh random number that is then saved there, so only that name outlives the provider
 * instance. Queries match either the whole collection or one id taken from the last path segment,
 * and each call builds a new MyCursor. Update and delete locate the row id from the selection
 * arguments or from the selection text.
 */
package com.daldatra.dldl_01.xyoffical.m014.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.daldatra.dldl_01.xyoffical.m014.utils.getRandomNumber
import com.daldatra.dldl_01.xyoffical.m014.utils.getMmkvInstance

class MyContentProvider : ContentProvider() {


    companion object{
        /**
         * Shared across instances. "/sourcetype" maps to the collection code and "/sourcetype/#"
         * to the single-row code with a numeric id.
         */
        val uriMatch = UriMatcher(UriMatcher.NO_MATCH)
        init {
            uriMatch.addURI(ProviderConstant.AUTHORITIES,"/sourcetype", ProviderConstant.INCOMING_USER_COLLECTION)
            uriMatch.addURI(ProviderConstant.AUTHORITIES,"/sourcetype/#", ProviderConstant.INCOMING_USER_SINGLE)
        }
    }

    /**
     * Used only by update to look up the name column index, since query creates its own cursor on
     * every call.
     */
    var myCursor:MyCursor = MyCursor()
    /**
     * Each list holds the id at index 0 and the name at index 1, the order used by both loadDatas
     * and insert.
     */
    var allDatas:HashMap<String,ArrayList<String>> = HashMap()

    /**
     * Runs during construction, before onCreate is called.
     */
    init {
        loadDatas()
    }
    private fun loadDatas(){
        allDatas.clear()
        // Also true when getMmkvInstance() returns null, because decodeString then yields null. So
        // the else branch is reached only with a non-null instance and a non-empty stored name.
        if (TextUtils.isEmpty(getMmkvInstance()?.decodeString(ProviderConstant.name))){
            val arrayList = ArrayList<String>()
            arrayList.add("1")
            val random = getRandomNumber()
            Log.e("devuser","random="+random)
            arrayList.add(random)
            getMmkvInstance()?.encode(ProviderConstant.name,random)
            allDatas.put("1", arrayList)
        }else{
            allDatas.put("1", arrayListOf("1", getMmkvInstance()!!.decodeString(ProviderConstant.name)!!))
        }

    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?):Uri {
        val arrayList = ArrayList<String>()
        // A null values throws here. A missing id key makes the map key the string "null", and a
        // missing name is stored as null.
        val id = values!!.getAsInteger(ProviderConstant.id)
        val name = values!!.getAsString(ProviderConstant.name)
        arrayList.add(""+id)
        arrayList.add(name)
        // An existing id is replaced wholesale. The incoming Uri is returned unchanged, not one
        // carrying the new id.
        allDatas.put(""+id,arrayList)
        return uri
    }

    @Synchronized
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {

        // Unmatched URIs fall through to return an empty cursor instead of failing.
        val code = uriMatch.match(uri)
        val myCursor = MyCursor()

        if (code == ProviderConstant.INCOMING_USER_COLLECTION){
            myCursor.updataAllData(allDatas.values)
        }else if (code == ProviderConstant.INCOMING_USER_SINGLE) {
            val id = uri.getLastPathSegment()
            // An unknown id passes null to updataUserData.
            myCursor.updataUserData(allDatas.get(id))
        }

        return myCursor
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val userID = this.getUserID(selection,selectionArgs)
        // A null userID never matches, because every key put into the map is a non-null string.
        if (allDatas.containsKey(userID)){
            val name = values!!.getAsString(ProviderConstant.name)
            // Relies on myCursor's column index for name matching the name's position in the row
            // list.
            allDatas.get(userID)?.set(myCursor.getColumnIndex(ProviderConstant.name),name)
            return 1

        }
        return 0
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val userID = this.getUserID(selection,selectionArgs)
        if (allDatas.containsKey(userID)){
            allDatas.remove(userID)
            return 1

        }
        return  0
    }
    /**
     * With a selection and at least one argument, the first argument is the id: "id=?" with ["5"]
     * gives "5". Without arguments, the text after the first '=' is trimmed, so "id = 7" gives
     * "7". Without '=', indexOf returns -1, plus 1 gives 0, and the whole selection is used. A
     * null selection gives null.
     */
    private fun getUserID(selection:String?,selectionArgs: Array<out String>?):String?{
        var userID:String? = null;
        if(selection != null && (selectionArgs != null && selectionArgs.size != 0)){
            if (selectionArgs != null){
                userID = selectionArgs[0]
            }
        }else{
            if (selection != null){
                var indexof = selection.indexOf("=",0,false) + 1
                val substring = selection.substring(indexof)
                if (substring != null){
                    userID = substring.trim()
                }

            }
        }
        return userID
    }
    override fun getType(uri: Uri): String? {
        val code = uriMatch.match(uri)
        when(code){
            ProviderConstant.INCOMING_USER_COLLECTION -> {
                return ProviderConstant.Content_type
            }
            ProviderConstant.INCOMING_USER_SINGLE ->{
                return ProviderConstant.Content_type_item
            }
            else ->{
                // Unknown URIs throw IllegalAccessException rather than returning null.
                throw IllegalAccessException("unknown uri"+uri)
            }
        }
    }

    override fun onCreate(): Boolean {
        return true
    }


}
