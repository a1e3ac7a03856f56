/*
 * Sends the app's HTTP requests and returns either the raw response stream or a parsed object.
 * Each method adds the same identity headers, built from stored preferences (session id, token),
 * the device IMEI, app version, app name, super merchant id and a timestamp. The POST methods
 * encrypt the body under a fresh per-request session key, send that key wrapped by a public key in
 * "eskey", and send a Base64 SHA-256 of the plain body in "hash". The two stream-returning methods
 * store the "token" and "Set-Cookie" values from a 200 reply so later calls resend them. Any other
 * status leaves a message in Globals.lastErrMsg and returns null, while exceptions set that
 * message and throw.
 */
package com.selbetix.fingpay.utils;

import android.content.Context;

import com.selbetix.fingpay.R;
import com.selbetix.fingpay.datacache.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.bouncycastle.util.encoders.Base64;

/**
 * Static helpers only, with no fields of their own besides the content type. All shared state
 * lives in the preferences behind DataSource and in Globals.lastErrMsg, which callers read after a
 * null result.
 */
public class HttpRequest {

    /**
     * Used as the Content-Type by postData and postTransactionData; postUpiData sets the same
     * value itself.
     */
    private static final String CONTENT_TYPE = "application/json";

    /**
     * Performs a GET (the connection's default method, since none is set) and returns the body
     * stream on 200. On any other status it returns null with Globals.lastErrMsg set. An unknown
     * host throws with the connectivity message, and every other exception throws with the
     * network-error message.
     */
    public static InputStream getInputStreamFromUrl(String url, Context context, String imei, String superMerchId) throws FingPayException {

        Utils.logD(url);

        try {
            // openConnection does not contact the server yet, so every request property below must
            // be set before getResponseCode sends the request.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            DataSource dataSource = new DataSource(context);


            // Optional headers are added only when Utils.isValidString accepts the value, so a
            // missing IMEI, session id, token or version simply omits that header.
            if (Utils.isValidString(imei)) {
                urlConnection.setRequestProperty("deviceIMEI", imei);
            }
            String sessionId = dataSource.sharedPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionId)) {
                urlConnection.setRequestProperty("JSESSIONID", sessionId);
            }
            String token = dataSource.sharedPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                urlConnection.setRequestProperty("token", token);
            }
            // The timestamp is day/month/year with 24-hour time, taken fresh for each request.
            String time = Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss");
            urlConnection.setRequestProperty("trnTimestamp", time);
            Utils.logD("Time : " + time);
            String version = Utils.getVersion(context);
            if (Utils.isValidString(version)) {
                urlConnection.setRequestProperty("apkVersion", version);
                Utils.logD("Version : " + version);
            }
            urlConnection.setRequestProperty("appName", context.getString(R.string.app_name));
            // Unlike the guarded headers above, this one is always set, whatever superMerchId
            // holds.
            urlConnection.setRequestProperty("superMerchantId", superMerchId);

            // Compressed responses are requested for every URL except the session-check endpoint.
            if(!url.contains("auth/authenticate/sessionCheck")){
                urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            }

            // This call sends the request and blocks until the status line arrives; a connection
            // failure surfaces here as an exception.
            int statusCode = urlConnection.getResponseCode();
            Utils.logD("Status Code : " + statusCode);
            if (statusCode == HttpURLConnection.HTTP_OK) {


                // The flag is rewritten on every successful GET, so it reflects only the most
                // recent reply's Content-Encoding. The stream below is returned as the connection
                // gives it.
                String contentEncoding = urlConnection.getHeaderField("Content-Encoding");
                boolean gzip = false;
                if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                    gzip = true;
                }
                if (gzip) {
                    dataSource.sharedPreferences.set("GZIP_ENABLED", "TRUE");
                } else {
                    dataSource.sharedPreferences.set("GZIP_ENABLED", "FALSE");
                }
                Utils.logD("gzip : " + gzip);

               // A token sent back by the server replaces the stored one and is attached to the
               // next request.
               String tokenVal = urlConnection.getHeaderField("token");
                if(Utils.isValidString(tokenVal)){
                    dataSource.sharedPreferences.set("TOKEN", tokenVal);
                    Utils.logD("Token Val received");
                }

                String sess = urlConnection.getHeaderField("Set-Cookie");
                if(Utils.isValidString(sess)){
                    // Keeps only the first cookie attribute and strips its name. For example,
                    // "JSESSIONID=ABC123; Path=/; HttpOnly" splits to "JSESSIONID=ABC123" and then
                    // becomes "ABC123".
                    String sessionCookie = sess.split(";")[0];
                    sessionCookie = sessionCookie.replace("JSESSIONID=", "");
                    dataSource.sharedPreferences.set("SESSION_ID", sessionCookie);
                    Utils.logD("Sess received");
                }





                // The stream is not closed here, so the caller owns it and must read and close it.
                return urlConnection.getInputStream();

            } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                // These error branches fall out of the try and reach the final return null, so
                // callers must check lastErrMsg when the result is null.
                Globals.lastErrMsg = context.getString(R.string.bad_req);
            } else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);
            }
        }catch (UnknownHostException e){
            Globals.lastErrMsg = context.getString(R.string.device_connectivity);
           throw new FingPayException(Globals.lastErrMsg,"");
        } catch (Exception e) {
            Globals.lastErrMsg = context.getString(R.string.network_error);
           throw new FingPayException(Globals.lastErrMsg,"");
        }
        return null;
    }


    /**
     * POSTs data and returns the response stream on 200. It stores a renewed token and session id
     * the same way the GET does, and returns null with lastErrMsg set on any other status.
     */
    public static InputStream postData(String restAPIPath, String data, Context context, String imei, String superMerchId) throws FingPayException{

        Utils.logD(restAPIPath);

        Utils.logD(data);

        try {
            URL url = new URL(restAPIPath);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // The method and content type must be set before getOutputStream below opens the
            // connection.
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Content-Type", CONTENT_TYPE);

            DataSource dataSource = new DataSource(context);

            //Header parameters and hashing
            String encryptData = "";
            // With empty or invalid data, encryptData stays "" and no "hash" or "eskey" header is
            // sent, so the request goes out with an empty body.
            if (Utils.isValidString(data)) {
                // A new session key is generated per call; the server can only recover the body by
                // unwrapping "eskey", so both must come from the same key.
                byte[] skey = EncrptionMethodV2.generateSessionKey();
                 encryptData = EncrptionMethodV2.encryptUsingSessionKey(skey, data.getBytes());
                HashGenerator generator = new HashGenerator();
                // The hash covers the plain data bytes rather than the encrypted text. It uses the
                // platform default charset, while the encrypted body is sent as UTF-8.
                String hash = new String(Base64.encode(generator.generateSha256Hash(data.getBytes())));
                urlConnection.setRequestProperty("hash", hash);
                String encryptUsingPublicKeyData = EncrptionMethodV2.encryptUsingPublicKey(skey, context);
                urlConnection.setRequestProperty("eskey",encryptUsingPublicKeyData);

            }

            urlConnection.setRequestProperty("trnTimestamp", Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            urlConnection.setRequestProperty("deviceMac",Utils.getUniqueDeviceId(context));
            Utils.logD("imei: " + imei);

            if (Utils.isValidString(imei)) {
                urlConnection.setRequestProperty("deviceIMEI", imei);
            }

            String sessionId = dataSource.sharedPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionId)) {
                urlConnection.setRequestProperty("JSESSIONID", sessionId);
            }
            String token = dataSource.sharedPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                Utils.logD("Token present");
                urlConnection.setRequestProperty("token", token);
            }
            String version = Utils.getVersion(context);
            if (Utils.isValidString(version)) {
                urlConnection.setRequestProperty("apkVersion", version);
            }
            urlConnection.setRequestProperty("appName", context.getString(R.string.app_name));
            urlConnection.setRequestProperty("superMerchantId", superMerchId);

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            // getOutputStream connects, so all headers must already be set. Writing and closing
            // the stream before getResponseCode sends the full body.
            byte[] outputInBytes = encryptData.getBytes("UTF-8");
            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(outputInBytes);
            outputStream.close();

            // No gzip header is requested here and GZIP_ENABLED is not updated, unlike the GET
            // path.
            int statusCode = urlConnection.getResponseCode();

            Utils.logD("Status Code " + statusCode);

            if (statusCode == HttpURLConnection.HTTP_OK) {

                String tokenVal = urlConnection.getHeaderField("token");
                if(Utils.isValidString(tokenVal)){
                    dataSource.sharedPreferences.set("TOKEN", tokenVal);
                    Utils.logD("Renewed Token Val received");
                }
                String sess = urlConnection.getHeaderField("Set-Cookie");
                if(Utils.isValidString(sess)){
                    String sessionCookie = sess.split(";")[0];
                    sessionCookie = sessionCookie.replace("JSESSIONID=", "");
                    dataSource.sharedPreferences.set("SESSION_ID", sessionCookie);
                    Utils.logD("Sess received");
                }


                return urlConnection.getInputStream();


            }
            else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                Globals.lastErrMsg = context.getString(R.string.bad_req);
            } else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);
            }
        }catch (UnknownHostException e){
            e.printStackTrace();
            Globals.lastErrMsg = context.getString(R.string.device_connectivity);
            throw new FingPayException(context.getString(R.string.device_connectivity),"");

        } catch (Exception e) {
            e.printStackTrace();
            Globals.lastErrMsg = context.getString(R.string.network_error);
            throw new FingPayException(context.getString(R.string.network_error),"");
        }
        return null;
    }




    /**
     * Like postData but always encrypts, because data must be non-null. It returns the object
     * parsed into classOfT on 200 and never updates the stored token or session id.
     */
    public static Object postTransactionData(String restAPIPath, String data, Context context, Class classOfT, String imei, String superMerchId) throws FingPayException {

        try {

            Utils.logD(restAPIPath);
            Utils.logD(data);
            URL url = new URL(restAPIPath);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Content-Type", CONTENT_TYPE);

            byte[] skey = EncrptionMethodV2.generateSessionKey();
            // A null data throws NullPointerException here, which the general catch turns into the
            // network-error exception.
            String encryptData = EncrptionMethodV2.encryptUsingSessionKey(skey, data.getBytes());
            String encryptUsingPublicKeyData = EncrptionMethodV2.encryptUsingPublicKey(skey, context);
            urlConnection.setRequestProperty("eskey", encryptUsingPublicKeyData);
            HashGenerator generator = new HashGenerator();

            String hash = new String(Base64.encode(generator.generateSha256Hash(data.getBytes())));

            urlConnection.setRequestProperty("hash", hash);

            urlConnection.setRequestProperty("trnTimestamp", Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            urlConnection.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));


            DataSource dataSource = new DataSource(context);

            if (Utils.isValidString(imei)) {
                urlConnection.setRequestProperty("deviceIMEI", imei);
            }

            String sessionId = dataSource.sharedPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionId)) {
                urlConnection.setRequestProperty("JSESSIONID", sessionId);
                Utils.logD("JSESSIONID present");
            }
            String token = dataSource.sharedPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                urlConnection.setRequestProperty("token", token);
                Utils.logD("token present");
            }
            String version = Utils.getVersion(context);
            if (Utils.isValidString(version)) {
                urlConnection.setRequestProperty("apkVersion", version);
            }
            urlConnection.setRequestProperty("appName", context.getString(R.string.app_name));
            urlConnection.setRequestProperty("superMerchantId", superMerchId);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            byte[] outputInBytes = encryptData.getBytes("UTF-8");
            Utils.logD("Output bytes : " + outputInBytes);
            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(outputInBytes);
            outputStream.close();
            Utils.logD("After execute");

            int statusCode = urlConnection.getResponseCode();

            Utils.logD("Status Code " + statusCode);

            if (statusCode == HttpURLConnection.HTTP_OK) {

                // Parsing happens inside the try, so a parse failure is also reported as the
                // network-error exception.
                return Utils.parseResponse(urlConnection.getInputStream(), classOfT);

            } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                Globals.lastErrMsg = context.getString(R.string.bad_req);
            } else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);
            }
        }catch (UnknownHostException e){
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.device_connectivity);
            throw new FingPayException(context.getString(R.string.device_connectivity),"");
        } catch (Exception e) {
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.network_error);
            throw new FingPayException(context.getString(R.string.network_error),"");
        }
        return null;
    }

    /**
     * Same encrypt, hash and header scheme sent through the Apache HTTP client. It reads the IMEI
     * itself and takes error text from Constants instead of string resources. Unlike the other
     * methods it sends no appName header.
     */
    public static Object postUpiData(String restAPIPath, String data, Context context, Class classOfT, String superMerchantId) throws FingPayException {

        Utils.logD(restAPIPath);
        Utils.logD(data);

        try {
            // A new client is created for every call, so no connection or cookie state carries
            // over between calls.
            DefaultHttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(restAPIPath);
            byte[] skey = EncrptionMethodV2.generateSessionKey();
            String encryptData = EncrptionMethodV2.encryptUsingSessionKey(skey, data.getBytes());
            // The encrypted text is the whole body, encoded as UTF-8.
            httpPost.setEntity(new StringEntity(encryptData, "UTF8"));
                String encryptUsingPublicKeyData = EncrptionMethodV2.encryptUsingPublicKey(skey, context);
                httpPost.addHeader("eskey",encryptUsingPublicKeyData);
            HashGenerator generator = new HashGenerator();

            String hash = new String(Base64.encode(generator.generateSha256Hash(data.getBytes())));

            httpPost.addHeader("hash", hash);

            httpPost.addHeader("trnTimestamp", Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            httpPost.addHeader("deviceMac", Utils.getUniqueDeviceId(context));


            DataSource dataSource = new DataSource(context);

            // A stored IMEI is preferred; the device is queried only when none is stored, and the
            // header is dropped if both are invalid.
            String imei = dataSource.sharedPreferences.getValue("IMEI");
            if (!Utils.isValidString(imei)) {
                imei = Utils.getImei(context);
            }

            if (Utils.isValidString(imei)) {
                httpPost.addHeader("deviceIMEI", imei);
            }

            // setHeader replaces any earlier Content-type value rather than adding a second one.
            httpPost.setHeader("Content-type", "application/json");

            String sessionId = dataSource.sharedPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionId)) {
                httpPost.addHeader("JSESSIONID", sessionId);
            }
            String token = dataSource.sharedPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                httpPost.addHeader("token", token);
            }
            String version = Utils.getVersion(context);
            if (Utils.isValidString(version)) {
                httpPost.addHeader("apkVersion", version);
            }
            httpPost.addHeader("superMerchantId", superMerchantId);

            // execute sends the request and waits for the status; connection failures are thrown
            // from here.
            HttpResponse response = httpClient.execute(httpPost);

            // A null response skips every branch and returns null without setting lastErrMsg.
            if(response != null){
                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == HttpStatus.SC_OK) {

                    return Utils.parseResponse(response,classOfT);


                }
                else if (statusCode == HttpStatus.SC_BAD_REQUEST) {
                    // Error text here comes from Constants, not the localized resources the other
                    // methods use.
                    Globals.lastErrMsg = Constants.BAD_REQUEST;
                } else if (statusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                    Globals.lastErrMsg = Constants.INTERNAL_ERROR;
                } else {
                    Globals.lastErrMsg = Constants.SERVER_ISSUE;
                }

            }


            return null;
        } catch (UnknownHostException e){
            Globals.lastErrMsg = Constants.DEVICE_CONNECTIVITY;
            throw new FingPayException(Constants.DEVICE_CONNECTIVITY,"");
        } catch (HttpHostConnectException e){
            Utils.logE(e.toString());
            Globals.lastErrMsg = Constants.DEVICE_CONNECTIVITY;
            throw new FingPayException(Constants.DEVICE_CONNECTIVITY,"");
        } catch (Exception e) {
            // Any other failure, including encryption or parsing errors, is reported as the
            // network being unavailable.
            Globals.lastErrMsg = Constants.NETWORK_UNAVAILABLE;
            throw new FingPayException(Constants.NETWORK_UNAVAILABLE,"");
        }
    }


}
