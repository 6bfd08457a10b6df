/*
 * Builds the SOAP request for the UploadTranAct operation: an UploadTranAct element in the service
 * namespace with eleven text children, copied from the constructor arguments in order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadTranActEnvelope extends BaseEnvelope
{
	public UploadTranActEnvelope(String sBisnis, String prmKodeCabang, String prmActivity, String prmSubActivity, String prmTranAct, String prmDate1, String prmDate2, String prmDesc, String prmCost, String prmACTNumber, String prmUserNam)
	{
		super();

		XMLParentNode header = getBody().addNode("http://MMSD.org/", "UploadTranAct");

		// Every value, including the two dates and the cost, is sent as the exact string passed
		// in, so any formatting must happen before this constructor. Same-typed arguments given in
		// the wrong order still compile.
		header.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		header.addTextNode("http://MMSD.org/", "prmKodeCabang", prmKodeCabang);
		header.addTextNode("http://MMSD.org/", "prmActivity", prmActivity);
		header.addTextNode("http://MMSD.org/", "prmSubActivity", prmSubActivity);
		header.addTextNode("http://MMSD.org/", "prmTranAct", prmTranAct);
		header.addTextNode("http://MMSD.org/", "prmDate1", prmDate1);
		header.addTextNode("http://MMSD.org/", "prmDate2", prmDate2);
		header.addTextNode("http://MMSD.org/", "prmDesc", prmDesc);
		header.addTextNode("http://MMSD.org/", "prmCost", prmCost);
		header.addTextNode("http://MMSD.org/", "prmACTNumber", prmACTNumber);
		header.addTextNode("http://MMSD.org/", "prmUserNam", prmUserNam);
	}
}
