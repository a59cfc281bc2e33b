package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;
import java.util.List;

public class ObjectInfo implements Serializable {
    private static final long serialVersionUID = -1377681242698998722L;
    private long id;
    private int displayOrder;
    private String url;
    private List<MetaInfo> meta;

    /**
     * @return displayOrder
     */
    public int getDisplayOrder() {
        return this.displayOrder;
    }

    /**
     * @return id
     */
    public long getId() {
        return this.id;
    }

    /**
     * @return url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @return meta
     */
    public List<MetaInfo> getMeta() {
        return this.meta;
    }

    /**
     * @param displayOrder 要设置的 displayOrder
     */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param url 要设置的 url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param meta 要设置的 meta
     */
    public void setMeta(List<MetaInfo> meta) {
        this.meta = meta;
    }

}
