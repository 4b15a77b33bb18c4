/*
 * Mutable record tying an image string and an int number to a cameraCategoryId, together with an
 * id and an enabled flag.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

public class NpnsPairingInductionImages {
    public long id;
    public long cameraCategoryId;
    public String image;
    /**
     * number is stored as given; nothing here orders it or checks its range.
     */
    public int number;
    public boolean enable;

    public NpnsPairingInductionImages(long id, long cameraCategoryId, String image, int number, boolean enable) {
        this.id = id;
        this.cameraCategoryId = cameraCategoryId;
        this.image = image;
        this.number = number;
        this.enable = enable;
    }

    public long getCameraCategoryId() {
        return cameraCategoryId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }

    /**
     * isEable and setEable are the accessor pair for the enable field.
     */
    public boolean isEable() {
        return enable;
    }

    public void setCameraCategoryId(long cameraCategoryId) {
        this.cameraCategoryId = cameraCategoryId;
    }

    public void setEable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
