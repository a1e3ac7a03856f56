/*
 * Stand-in for a scanner's RD service app, a device's app that cannot run here. It reads the
 * PID_OPTIONS it is given and builds the PID_DATA reply a scanner would: a Resp with errCode 0 and
 * the counts asked for, DeviceInfo, and the Pid block encrypted under a fresh session key (Skey,
 * Hmac, Data). Told that the finger was not read, it replies with a non-zero errCode and errInfo.
 */
package rdservice;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilderFactory;

public class RdServiceStandIn {

    /** The error a scanner gives when no finger (or eye) was captured before the timeout. */
    public static final String NOT_READ_CODE = "720";
    public static final String NOT_READ_INFO = "Capture timed out: finger not read";

    public static String capture(String pidOptions, boolean read) throws Exception {
        Element opts = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(pidOptions))).getElementsByTagName("Opts").item(0);
        String fCount = count(opts, "fCount");
        String iCount = count(opts, "iCount");
        if (!read) {
            return "<PidData><Resp errCode=\"" + NOT_READ_CODE + "\" errInfo=\"" + NOT_READ_INFO
                    + "\" fCount=\"0\" iCount=\"0\" pCount=\"0\" /></PidData>";
        }
        String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        StringBuilder bios = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < Integer.parseInt(fCount) + Integer.parseInt(iCount); i++) {
            byte[] template = new byte[64];
            random.nextBytes(template);
            String type = i < Integer.parseInt(fCount) ? "FMR" : "IIR";
            bios.append("<Bio type=\"").append(type).append("\" posh=\"").append(opts.getAttribute("posh")).append("\">")
                    .append(Base64.getEncoder().encodeToString(template)).append("</Bio>");
        }
        String pid = "<Pid ts=\"" + ts + "\" ver=\"2.0\" wadh=\"" + opts.getAttribute("wadh") + "\"><Bios>" + bios + "</Bios></Pid>";

        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, key);
        String data = Base64.getEncoder().encodeToString(aes.doFinal(pid.getBytes(StandardCharsets.UTF_8)));
        String hmac = Base64.getEncoder().encodeToString(aes.doFinal(MessageDigest.getInstance("SHA-256").digest(pid.getBytes(StandardCharsets.UTF_8))));
        String skey = Base64.getEncoder().encodeToString(key.getEncoded());

        return "<PidData>"
                + "<Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"" + opts.getAttribute("fType")
                + "\" iCount=\"" + iCount + "\" pCount=\"0\" nmPoints=\"" + (30 + random.nextInt(20)) + "\" qScore=\"" + (60 + random.nextInt(40)) + "\" />"
                + "<DeviceInfo dpId=\"STANDIN.RD\" rdsId=\"STANDIN.RD.001\" rdsVer=\"1.0\" mi=\"STANDIN\" mc=\"\" dc=\"" + java.util.UUID.randomUUID() + "\" />"
                + "<Skey ci=\"" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\">" + skey + "</Skey>"
                + "<Hmac>" + hmac + "</Hmac>"
                + "<Data type=\"X\">" + data + "</Data>"
                + "</PidData>";
    }

    private static String count(Element opts, String name) {
        String value = opts.getAttribute(name);
        return value.isEmpty() ? "0" : value;
    }
}
