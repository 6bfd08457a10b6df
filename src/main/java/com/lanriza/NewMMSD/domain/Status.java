/*
 * Reads the Status child of a CheckExistTlp element into a boolean through the IceSoap parser. The
 * field is a primitive with a default of false, so a missing Status element gives the same false
 * as an explicit false.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//CheckExistTlp")
public class Status {
    @XMLField("Status")
    public boolean status;

    public Status(){}

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
