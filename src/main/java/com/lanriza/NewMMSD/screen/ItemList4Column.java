/*
 * Holds one row of five text values (sales name, name, phone, model and quantity) plus an item
 * number. It exposes the values both through named getters and by column index for generic
 * searching.
 */
package com.lanriza.NewMMSD.screen;

public class ItemList4Column {
    public String txtSalesName,txtName,txtPhone,txtModel,txtQTY;
    public Integer itemNo;

    public ItemList4Column(String txtSalesName,String txtName,String txtPhone,String txtModel,String txtQTY, Integer itemNo) {
        this.txtSalesName = txtSalesName;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
        this.txtModel = txtModel;
        this.txtQTY = txtQTY;
        this.itemNo= itemNo;
    }

    public Integer getItemNo() {
        return itemNo;
    }

    /**
     * Column count for getItemValue, so indices 0 to 4 are valid.
     */
    public Integer getItem() {
        return 5;
    }

    /**
     * Maps 0 to sales name, 1 to name, 2 to phone, 3 to model and 4 to quantity; any other index
     * returns an empty string. A field set to null is returned as null.
     */
    public String getItemValue(int itemNo) {
        String strXVal="";
        switch (itemNo){
            case 0 : {
                strXVal = txtSalesName;
                break;
            }
            case 1 : {
                strXVal = txtName;
                break;
            }
            case 2 : {
                strXVal = txtPhone;
                break;
            }
            case 3 : {
                strXVal = txtModel;
                break;
            }
            case 4 : {
                strXVal = txtQTY;
                break;
            }
        }
        return strXVal;
    }

    public String getTxtModel() {
        return txtModel;
    }

    public String getTxtName() {
        return txtName;
    }

    public String getTxtPhone() {
        return txtPhone;
    }

    public String getTxtQTY() {
        return txtQTY;
    }

    public String getTxtSalesName() {
        return txtSalesName;
    }
}
