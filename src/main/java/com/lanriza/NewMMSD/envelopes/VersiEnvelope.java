/*
 * Builds the SOAP request for the Versi operation as an empty element with no parameters.
 */
package com.lanriza.NewMMSD.envelopes;

public class VersiEnvelope extends BaseEnvelope
{
	public VersiEnvelope()
	{
		super();
		getBody().addNode("http://MMSD.org/", "Versi");
	}
}
