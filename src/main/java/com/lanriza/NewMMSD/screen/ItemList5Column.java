/*
 * Holds one row of seven text values and an item number. CustomList5ColumnAdapter reads them
 * through named getters for display, and through getItem and getItemValue for searching by column
 * index.
 */
package com.lanriza.NewMMSD.screen;

public class ItemList5Column {
    public String txtSalesName,txtName,txtPhone,txtModel,txtQTY,txtSPKNo,txtStatus;
    public Integer itemNo;

    public ItemList5Column(String txtSalesName,String txtName,String txtPhone,String txtModel,String txtQTY,String txtSPKNo,String txtStatus,Integer itemNo ) {
        this.txtSalesName = txtSalesName;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
        this.txtModel = txtModel;
        this.txtQTY = txtQTY;
        this.txtSPKNo = txtSPKNo;
        this.txtStatus = txtStatus;
        this.itemNo= itemNo;
    }

    public Integer getItemNo() {
        return itemNo;
    }

    /**
     * The adapter's filter loops j from 0 while j < 5, so it searches indices 0 to 4: sales name,
     * name, phone, model and SPK number.
     */
    public Integer getItem() {
        return 5;
    }

    /**
     * Index 5 returns quantity and status has no index; any other index returns an empty string. A
     * null field comes back as null.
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
                strXVal = txtSPKNo;
                break;
            }
            case 5 : {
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

    public String getTxtSPKNo() {
        return txtSPKNo;
    }

    public String getTxtSalesName() {
        return txtSalesName;
    }

    public String getTxtStatus() {
        return txtStatus;
    }
}
