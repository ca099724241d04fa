/*
 * One station as BaseActivity.showList builds it. radiourl is the stream address PlayService
 * plays, radioImageurl is the thumbnail, and type is always "radio" there. Every field except the
 * favourite flag is fixed after construction.
 */
package com.brisanix.item;

import java.io.Serializable;

public class ItemRadio implements Serializable {

    private String radioId, radioName, radioFreq, radioImageurl, radiourl, type;
    private Boolean isFavourite;

    public ItemRadio(String radioId, String radioName, String radioFreq, String radioImageurl, String radiourl, String type, Boolean isFavourite) {
        this.radioId = radioId;
        this.radioName = radioName;
        this.radioFreq = radioFreq;
        this.radioImageurl = radioImageurl;
        this.radiourl = radiourl;
        this.type = type;
        this.isFavourite = isFavourite;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioFreq() {
        return radioFreq;
    }

    public String getRadioImageurl() {
        return radioImageurl;
    }

    public String getRadiourl() {
        return radiourl;
    }

    public String getType() {
        return type;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    /**
     * The only mutable field, so a favourite toggle can be shown on the same object without
     * rebuilding the list.
     */
    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }
}
