// Stand-in for the ksoap2 SOAP envelope (ksoap2 is not served by Maven Central): writes and reads the Envelope/Body wrapper.
package org.ksoap2;

import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A SOAP envelope: the Envelope and Body elements around the body object. Subclasses write the
 * outgoing body and read the incoming one.
 */
public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    /** Envelope namespace of SOAP 1.0 and 1.1 */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /** Envelope namespace of SOAP 1.2 */
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;
    public final String env;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version >= VER12 ? ENV2003 : ENV;
    }

    /** Writes the whole envelope as XML. */
    public void write(Writer writer) throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        writer.write("<v:Envelope xmlns:v=\"" + env + "\" xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD + "\">");
        writer.write("<v:Header />");
        writer.write("<v:Body>");
        writeBody(writer);
        writer.write("</v:Body>");
        writer.write("</v:Envelope>");
    }

    /** Writes the body object; the plain envelope has none. */
    protected void writeBody(Writer writer) throws IOException {
    }

    /**
     * Reads an envelope from the parser. A SOAP Fault in the body is thrown as an IOException
     * carrying the fault text.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && "Body".equals(parser.getName()) && env.equals(parser.getNamespace())) {
                break;
            }
            type = parser.next();
        }
        if (type == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("SOAP Body not found");
        }
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        if ("Fault".equals(parser.getName()) && env.equals(parser.getNamespace())) {
            throw new IOException("SOAP Fault: " + readFaultText(parser));
        }
        parseBody(parser);
    }

    /** Reads the body object; the parser stands on its start tag. */
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
    }

    private static String readFaultText(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        String text = null;
        String tag = null;
        int type = parser.next();
        while (!(type == XmlPullParser.END_TAG && parser.getDepth() == depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (type == XmlPullParser.TEXT && ("faultstring".equals(tag) || "Text".equals(tag))) {
                text = parser.getText();
            }
            type = parser.next();
        }
        return text;
    }

    /** Escapes text for an XML element or attribute. */
    protected static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
