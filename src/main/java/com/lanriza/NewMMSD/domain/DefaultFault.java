/*
 * Extends the SOAP 1.1 fault with the text at detail/Error/ErrorMessage, relative to the inherited
 * fault element.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.soapfault.SOAP11Fault;

public class DefaultFault extends SOAP11Fault {
	@XMLField("detail/Error/ErrorMessage")
	public String errorMessage;
	
	public String getErrorMessage() {
		return errorMessage;
	}
}
