/*
 * Builds a SOAP request for GetDataSPKIndent, sending sBisnis, prmBranchCode and prmSPKNo as text
 * children of the operation element in the service namespace.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class DataSPKIndentEnvelope extends BaseEnvelope{

    public DataSPKIndentEnvelope (String sBisnis, String prmBranchCode, String prmSPKNo) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataSPKIndent");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBranchCode", prmBranchCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSPKNo", prmSPKNo);
    }
}
