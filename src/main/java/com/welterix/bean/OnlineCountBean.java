/*
 * Wraps a request id and a list of data points in Java Serializable beans rather than Parcelable
 * ones. Each data point holds bandwidth, flux, online, request and time values. Both nested
 * classes are inner (non-static), so every Response or DataInfo instance is bound to an enclosing
 * OnlineCountBean and can only be created through one.
 */
package com.welterix.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineCountBean implements Serializable {

    Response Response;

    public OnlineCountBean.Response getResponse() {
        return Response;
    }

    public void setResponse(OnlineCountBean.Response Response) {
        this.Response = Response;
    }

    /**
     * Because this class is non-static, serializing a Response on its own also serializes its
     * enclosing OnlineCountBean through the hidden outer reference.
     */
    public class Response implements Serializable{

        String RequestId;
        List<DataInfo> DataInfoList;

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public List<DataInfo> getDataInfoList() {
            return DataInfoList;
        }

        public void setDataInfoList(List<DataInfo> DataInfoList) {
            this.DataInfoList = DataInfoList;
        }
    }

    public class DataInfo implements Serializable{

        /**
         * Bandwidth and Flux are doubles and Online and Request are longs. Time stays a string and
         * is never parsed here.
         */
        double Bandwidth;
        double Flux;
        long Online;
        long Request;
        String Time;

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public double getBandwidth() {
            return Bandwidth;
        }

        public void setBandwidth(double Bandwidth) {
            this.Bandwidth = Bandwidth;
        }

        public double getFlux() {
            return Flux;
        }

        public void setFlux(double Flux) {
            this.Flux = Flux;
        }

        public long getRequest() {
            return Request;
        }

        public void setRequest(long Request) {
            this.Request = Request;
        }

        public long getOnline() {
            return Online;
        }

        public void setOnline(long Online) {
            this.Online = Online;
        }
    }
}
