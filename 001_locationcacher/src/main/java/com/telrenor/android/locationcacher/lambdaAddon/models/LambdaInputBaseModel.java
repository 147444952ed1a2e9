/*
 * Builds the JSON body for a location upload: a top-level object with service_code, topic_code and
 * a nested "data" object that carries the location list, app source, client data and device
 * identity. Gson maps each field to its JSON key through @SerializedName.
 * constructDefaultLambdaInputModel is the one place that fills every field. It copies the codes,
 * app source and client data from InitialisationParams and reads the device id and name from Utils
 * at call time.
 */
package com.telrenor.android.locationcacher.lambdaAddon.models;

import com.google.gson.annotations.SerializedName;
import com.library.vyom.locactioncache.room.Location;
import com.telrenor.android.locationcacher.lambdaAddon.init.InitialisationParams;
import com.telrenor.android.locationcacher.lambdaAddon.utils.Utils;

import java.util.List;

public class LambdaInputBaseModel {
    /**
     * Serialised under the "data" key. It stays null until setBaseData is called, and the factory
     * below always sets it.
     */
    @SerializedName("data")
    BaseData baseData;

    public BaseData getBaseData() {
        return baseData;
    }

    public void setBaseData(BaseData baseData) {
        this.baseData = baseData;
    }

    @SerializedName("service_code")
    String serviceCode;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    @SerializedName("topic_code")
    String topicCode;

    public static class BaseData {
        /**
         * Declared as Object so that the caller's additional client data, of any type, is
         * serialised by Gson from its runtime type under "clientData".
         */
        @SerializedName("clientData")
        Object clientData;

        public String getAppSource() {
            return appSource;
        }

        public void setAppSource(String appSource) {
            this.appSource = appSource;
        }

        public List<Location> getDataList() {
            return dataList;
        }

        public void setDataList(List<Location> dataList) {
            this.dataList = dataList;
        }

        public Object getClientData() {
            return clientData;
        }

        public void setClientData(Object clientData) {
            this.clientData = clientData;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceString() {
            return deviceString;
        }

        public void setDeviceString(String deviceString) {
            this.deviceString = deviceString;
        }

        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceString")
        private String deviceString;
        @SerializedName("dataList")
        private List<Location> dataList;
        @SerializedName("appSource")
        private String appSource;
    }

    /**
     * The list reference is stored as given and is not copied, so changes to it before
     * serialisation show up in the body. initialisationParams is dereferenced at once and must be
     * non-null.
     */
    public static LambdaInputBaseModel constructDefaultLambdaInputModel(List<Location> data, InitialisationParams initialisationParams) {
        LambdaInputBaseModel lambdaInputBaseModel = new LambdaInputBaseModel();
        lambdaInputBaseModel.setServiceCode(initialisationParams.getServiceCode());
        lambdaInputBaseModel.setTopicCode(initialisationParams.getTopicCode());
        // This must run before the getBaseData() calls below, which would otherwise dereference
        // null.
        lambdaInputBaseModel.setBaseData(new BaseData());
        lambdaInputBaseModel.getBaseData().setDataList(data);
        lambdaInputBaseModel.getBaseData().setAppSource(initialisationParams.getAppSource());
        lambdaInputBaseModel.getBaseData().setClientData(initialisationParams.getAdditionalClientData());
        // Device identity comes from Utils when the model is built, not from initialisationParams,
        // so every model built on the same device carries the same values.
        lambdaInputBaseModel.getBaseData().setDeviceId(Utils.getDeviceId());
        lambdaInputBaseModel.getBaseData().setDeviceString(Utils.getDeviceName());
        return lambdaInputBaseModel;
    }
}
