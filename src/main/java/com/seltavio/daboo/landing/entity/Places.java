/*
 * Describes one place result, built either by create from an org.json JSONObject or through the
 * setters. create fills name, vicinity (from the "address" key), location, uid, streetId and
 * telephone, and never sets city, district or province. Most String getters turn null into "",
 * while getStreetId and getUid return null as stored. The checked flag starts false and is
 * independent of any JSON.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import org.json.JSONObject;

public class Places extends BaseBean {

    public static final Parcelable.Creator<Places> CREATOR = new BaseBean.Creator<Places>(Places.class);
    
    /**
     * Builds a Places from a JSON object. Each key is read on its own, so a missing key leaves only
     * its own field null and the other fields are still filled. Keys are read in this order: name,
     * address, location, uid, street_id, telephone.
     */
    public static Places create(JSONObject jsonObject) {
        // The bean is made before any key is read, so it is returned even if a later step throws,
        // keeping the fields that earlier steps already set.
        Places bean = new Places();
        try {
            bean.name = jsonObject.optString("name", null);
            // The JSON key is "address" but it lands in vicinity, because the class has no
            // separate address field.
            bean.vicinity = jsonObject.optString("address", null);
            // A missing or non-object "location" leaves location null, because optJSONObject then
            // returns null and Location.create is not called.
            bean.location = jsonObject.optJSONObject("location") == null ? null : Location.create(jsonObject.optJSONObject("location"));
            bean.uid = jsonObject.optString("uid", null);
            bean.streetId = jsonObject.optString("street_id", null);
            // A missing "telephone" leaves telephone null, and getTelephone returns "".
            bean.telephone = jsonObject.optString("telephone", null);
        } catch (Exception e) {
        }
        return bean;
    }

    private String city;
    private String district;
    private Location location;
    private String name;
    private String province;
    private String streetId;
    private String telephone;
    private String uid;
    private String vicinity;
    private boolean isChecked = false;

    /**
     * create never sets city, district or province, so after create these getters return "" until
     * their setters are called.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getStreetId() {
        return streetId;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public String getUid() {
        return uid;
    }

    public String getVicinity() {
        return vicinity == null ? "" : vicinity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }
}
