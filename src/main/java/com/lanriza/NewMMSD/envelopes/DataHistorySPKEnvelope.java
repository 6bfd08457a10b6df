/*
 * Builds a SOAP request for GetDataHistorySPK. Its eight parameters and their order match
 * DataHistoryEnvelope, and only the operation element name differs.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class DataHistorySPKEnvelope extends BaseEnvelope{

    public DataHistorySPKEnvelope (String sBisnis, String prmKodeCabang, String prmIDNo, String prmUserCreated, String prmUserGroup, String prmDate1, String prmDate2, String prmStatus) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataHistorySPK");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmKodeCabang", prmKodeCabang);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmIDNo", prmIDNo);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserCreated", prmUserCreated);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserGroup", prmUserGroup);
        // Dates are passed through as plain strings, so the caller supplies whatever format the
        // service expects, and no parsing or validation occurs here.
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmStatus", prmStatus);
    }
}
