// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2 is served by
// no registry). Writes the SOAP 1.1 request for bodyOut and reads the response's result text.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The method's result: its text, "anyType{}" when it is empty, null when there is none. */
	public Object getResponse() {
		return response;
	}

	/** The request document: one child per property, in order; a null value is sent as i:nil. */
	public String request() {
		SoapObject o = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:v=\"" + ENV
				+ "\"><v:Body><" + o.name + " xmlns=\"" + o.namespace + "\">");
		for (int i = 0; i < o.names.size(); i++) {
			String n = o.names.get(i).trim();
			Object v = o.values.get(i);
			sb.append(v == null ? "<" + n + " i:nil=\"true\" />"
					: "<" + n + ">" + escape(v.toString()) + "</" + n + ">");
		}
		return sb.append("</" + o.name + "></v:Body></v:Envelope>").toString();
	}

	/** Reads a response document; a SOAP fault becomes an IOException. */
	public void parse(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			body = (Element) f.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception e) {
			throw new IOException("bad SOAP response: " + e);
		}
		Element method = body == null ? null : first(body);
		if (method == null) {
			throw new IOException("SOAP response without a body");
		}
		if ("Fault".equals(method.getLocalName())) {
			throw new IOException("SOAP fault: " + method.getTextContent());
		}
		Element result = first(method);
		if (result == null || "true".equals(result.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
			response = null;
		} else {
			String text = result.getTextContent();
			response = text.length() == 0 ? "anyType{}" : text;
		}
	}

	private static Element first(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
