package com.no.fan.nao.util.db;

import java.io.Serializable;

/**
 * Serializable so instances can be passed whole. There are no setters for the string fields, so
 * only the DAO's read path can fill them.
 */
public class VideoParse implements Serializable {

    private Long id;
    private String videoName;
    private String videoPath;
    private String videoCover;
    private String videoSource;

    public VideoParse() {}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoSource() {
        return videoSource;
    }
}
