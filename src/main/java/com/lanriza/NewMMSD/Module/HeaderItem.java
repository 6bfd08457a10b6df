/*
 * Mutable holder for a header entry: a drawable resource id, two strings and a Bitmap, exposed
 * both as public fields and through getters and setters.
 */
package com.lanriza.NewMMSD.Module;

import android.graphics.Bitmap;

public class HeaderItem {
    public int drawableResID;
    public String name;
    public String nis;
    public Bitmap img;
    /**
     * Stores all four values as given, with no checks.
     */
    public HeaderItem(int drawableResID, String Name, String Nis, Bitmap Img) {
        this.drawableResID = drawableResID;
        this.name = Name ;
        this.nis = Nis ;
        this.img = Img ;
    }

    public int getDrawableResID() {
        return drawableResID;
    }
    public void setDrawableResID(int drawableResID) {
        this.drawableResID = drawableResID;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setNis(String nis) {
        this.nis = nis;
    }
    public String getNis() {
        return nis;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }
    public Bitmap getImg() {
        return img;
    }
}
