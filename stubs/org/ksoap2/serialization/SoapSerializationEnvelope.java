// Stand-in for the ksoap2 serialization envelope (ksoap2 is not served by Maven Central): writes a SoapObject body and reads the answer.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Envelope whose outgoing body is a {@link SoapObject} (each property written as a typed string
 * element) and whose incoming body is read back into a {@link SoapObject}.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The return value of the call: the only property of the answer element, a Vector of its
     * properties when it has several, or null when it has none.
     */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject answer = (SoapObject) bodyIn;
        if (answer.getPropertyCount() == 0) {
            return null;
        }
        if (answer.getPropertyCount() == 1) {
            return answer.getProperty(0);
        }
        Vector<Object> values = new Vector<Object>();
        for (int i = 0; i < answer.getPropertyCount(); i++) {
            values.add(answer.getProperty(i));
        }
        return values;
    }

    @Override
    protected void writeBody(Writer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject request = (SoapObject) bodyOut;
        writer.write("<n0:" + request.getName() + " xmlns:n0=\"" + escape(request.getNamespace()) + "\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            if (value == null) {
                writer.write("<" + name + " i:nil=\"true\" />");
            } else {
                writer.write("<" + name + " i:type=\"d:string\">" + escape(value.toString()) + "</" + name + ">");
            }
        }
        writer.write("</n0:" + request.getName() + ">");
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = readElement(parser);
    }

    /**
     * Reads the element the parser stands on: its text when it has no child elements, else a
     * SoapObject of its children.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int type = parser.next();
        while (type != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                hasChildren = true;
                String name = parser.getName();
                object.addProperty(name, readElement(parser));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of SOAP answer");
            }
            type = parser.next();
        }
        return hasChildren ? object : text.toString();
    }
}
