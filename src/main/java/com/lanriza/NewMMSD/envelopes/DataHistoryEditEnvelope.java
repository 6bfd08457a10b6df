/*
 * Builds a SOAP request for GetDataHistoryEdit, passing sBisnis, prmKodeCabang, prmIDNo,
 * prmHistoryID and prmUserCreated as text children named after the parameters.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class DataHistoryEditEnvelope extends BaseEnvelope{

    public DataHistoryEditEnvelope (String sBisnis, String prmKodeCabang, String prmIDNo, String prmHistoryID,String prmUserCreated) {
        // The implicit BaseEnvelope constructor has already declared the web prefix for this
        // namespace before the body node is added.
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataHistoryEdit");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmKodeCabang", prmKodeCabang);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmIDNo", prmIDNo);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmHistoryID", prmHistoryID);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserCreated", prmUserCreated);
    }
}
