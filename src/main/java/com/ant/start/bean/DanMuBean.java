package com.ant.start.bean;

public class DanMuBean {

    private String barrageList;

    public String getBarrageList() {
        return barrageList;
    }
}
