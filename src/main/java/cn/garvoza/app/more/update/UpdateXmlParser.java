/*
 * Reads an update description from an XML stream into an UpdataInfo by walking pull-parser events
 * until the end of the document. Only the text of version, url, fileName and description elements
 * is copied, and a repeated tag keeps its last value. IO and XML errors reach the caller.
 */
package cn.garvoza.app.more.update;

import android.util.Xml;

import cn.garvoza.app.more.bean.UpdataInfo;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateXmlParser {

	public static UpdataInfo parseUpdate(InputStream inStream)throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inStream, "utf-8");
		int type = XmlPullParser.START_DOCUMENT;
		UpdataInfo updateInfo = new UpdataInfo();
		while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("version".equals(parser.getName())) {
					// nextText leaves the parser on the matching end tag, so the next() at the
					// bottom of the loop steps past it.
					updateInfo.setVersion(parser.nextText());	
				} else if ("url".equals(parser.getName())) {
					updateInfo.setUrl(parser.nextText());
				} else if ("fileName".equals(parser.getName())) {
					updateInfo.setFileName(parser.nextText());	
				} else if ("description".equals(parser.getName())) {
					updateInfo.setDescription(parser.nextText());
				}
				break;
			}
			type = parser.next();	
		}
		return updateInfo;
	}
}
