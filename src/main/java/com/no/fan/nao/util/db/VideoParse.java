/*
 * Holds one video record: an id plus name, path, cover and source strings. VideoParseDao maps each
 * field to a column of the VIDEO_PARSE table. The id stays null until an insert assigns it, and
 * the DAO's hasKey reads that null to tell whether the record has been inserted.
 */
package com.no.fan.nao.util.db;

import java.io.Serializable;

/**
 * Serializable so instances can be passed whole.
 */
public class VideoParse implements Serializable {

    /**
     * Boxed Long so that null can mean the record has no row yet.
     */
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

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }
}
