// Stand-in for ksoap2's org.ksoap2.SoapEnvelope (ksoap2 is served by no registry).
// Only what the project calls: the VER11 constant and the outgoing body.
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;

	/** The request's method element, a SoapObject. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
