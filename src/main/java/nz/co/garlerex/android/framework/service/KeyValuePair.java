/*
 * Holds one string key and value, which Gson maps to the JSON names Key and Value. Static helpers
 * search a list of pairs or turn it into a map. The object parcels key then value, and the Parcel
 * constructor reads them in that order.
 */
package nz.co.garlerex.android.framework.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeyValuePairCreator;

public class KeyValuePair implements Parcelable
{
    @SerializedName("Key")
    public String key;
    @SerializedName("Value")
    public String value;

    public KeyValuePair() { }

    public static String findValue(List<KeyValuePair> keyValuePairs, String key)
    {
        // A null or empty list returns null, the same result as an absent key.
        if (keyValuePairs == null || keyValuePairs.isEmpty()) return null;

        for (KeyValuePair pair : keyValuePairs) {
            // The first matching pair wins and later duplicates are ignored. Once the list has
            // entries, the key argument must not be null.
            if (key.equals(pair.key))
            {
                return pair.value;
            }
        }
        return null;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static Creator<KeyValuePair> CREATOR = new KeyValuePairCreator();


    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair(Parcel in) {
        key = in.readString();
        value = in.readString();
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    public static Map<String, String> toMap(List<KeyValuePair> keyValuePairs)
    {
        if(keyValuePairs == null)
            return null;
        
        Map<String, String> keyValueMap = new HashMap<>();
        for(KeyValuePair keyValuePair : keyValuePairs){
            // Later pairs overwrite earlier ones with the same key, unlike findValue, which
            // returns the first. For example, [(a,1),(a,2)] maps a to 2 here, while findValue
            // gives 1.
            keyValueMap.put(keyValuePair.key, keyValuePair.value);
        }
        return keyValueMap;
    }
}
