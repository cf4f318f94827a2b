/*
 * Wraps HTTPS access to an ADR server for a single BAdrDevice. The constructor and reInitialize
 * store the user id, password and server URL, and precompute the Basic authorization value that
 * every request sends. connectToServer fetches the server's XML and parses it into an XElem, and
 * sendResponse posts an XML confirmation to a separate URL. Failure details are logged and saved
 * for getErrorString, and the device's HTTP status field is updated as each fetch completes.
 */
package com.tridium.adr;

import com.tridium.adr.util.AdrConstants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.baja.io.Base64;
import javax.baja.log.Log;
import javax.baja.naming.BIpHost;
import javax.baja.net.Http;
import javax.baja.net.HttpsConnection;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class AdrRestUtility
{

	/**
	 * Runs initFields first so every field has its default, then stores the arguments and encodes
	 * "uid:pwd" for the authorization header.
	 */
	public AdrRestUtility( BAdrDevice dev, String uid, String pwd, String url )
	{
		initFields();
		mUid = uid;
		mPwd = pwd;
		mServerUrl = url;
		mDevice = dev;

		setBase64Credentials( mUid + ':' + mPwd );
	}

	/**
	 * Replaces the credentials and server URL and re-encodes the credentials.
	 */
	public void reInitialize( String uid, String pwd, String url )
	{
		mUid = uid;
		mPwd = pwd;
		mServerUrl = url;

		setBase64Credentials( mUid + ':' + mPwd );
	}

	/**
	 * Replaces only the server URL; the cached Basic credentials stay unchanged.
	 */
	public void setUrlPort( String url )
	{
		mServerUrl = url;
	}

	/**
	 * Both counters are read and written under this object's lock, so threads see consistent
	 * values; apart from initFields, only these accessors change them.
	 */
	public synchronized int getParsingFailedCount()
	{
		return mParsingFailedCount;
	}

	public synchronized int incrementParsingFailedCount()
	{
		return ++mParsingFailedCount;
	}

	public synchronized void setParsingFailedCount( int count )
	{
		mParsingFailedCount = count;
	}

	public synchronized long getConnectCount()
	{
		return connectCount;
	}

	public synchronized void setConnectCount( long l )
	{
		connectCount = l;
	}

	public synchronized void incrementConnectCount()
	{
		connectCount++;
	}

	public synchronized String getBase64Credentials()
	{
		return mBase64Credentials;
	}

	public synchronized void setBase64Credentials( String credentials )
	{
		// getBytes() without an argument uses the platform default charset, so non-ASCII
		// credentials depend on that setting.
		mBase64Credentials = Base64.encode( credentials.getBytes() );
	}

	/**
	 * Returns the parsed root element after an HTTP 200 and a successful parse, otherwise null
	 * with mErrorString set; the connection is closed in every case.
	 */
	public XElem connectToServer() throws Exception
	{
		HttpsConnection conn = null;
		XElem evRsp = null;
		XParser parser = null;

		try
		{
			URL url = new URL( mServerUrl );
			// A URL without an explicit port makes getPort return -1, so AdrConstants.SSL_PORT is
			// used instead.
			conn = new HttpsConnection( new BIpHost( url.getHost() ),
					( url.getPort() == -1 ) ? AdrConstants.SSL_PORT : url.getPort(),
					url.getPath() );
			conn.setTimeout( AdrConstants.HTTPS_CONNECTION_TIMEOUT );

			conn.setRequestHeader( "Authorization", "Basic " + getBase64Credentials() );

			int errorCode = conn.connect();

			if ( errorCode == HttpURLConnection.HTTP_OK )
			{
				mDevice.mHttpErrorCode = errorCode;
				parser = XParser.make( conn.getInputStream() );

				if ( parser != null )
				{
					try
					{
						// The device is marked reachable as soon as the 200 arrives, even if the
						// parse that follows fails.
						mDevice.pingOk();
						evRsp = parser.parse( true );
					}
					catch ( Exception e )
					{
						mErrorString = BAdrDevice.unescape( mDevice.getName() ) + ":: Event parsing gets into exception::" + e.getMessage();
						logAdrComm.trace( mErrorString, e );
					}
				}
				else
				{
					mErrorString = "Event Parser null";
				}
			}
			else
			{
				String errString = Http.getReasonPhrase( errorCode );
				mErrorString = "HttpError code:" + errorCode + " ;" + errString;

				logAdrComm.error( "Https connection failed ::" + mErrorString );

				mDevice.mHttpErrorCode = errorCode;
			}
		}
		catch ( Exception ex )
		{
			evRsp = null;
			logAdrComm.error( BAdrDevice.unescape( mDevice.getName() ) + "::Connect To Server gets into exception::" + ex.getMessage() );
			mErrorString = ex.toString();
		}
		finally
		{
			if ( conn != null )
			{
				try
				{
					conn.close();
				}
				catch ( Exception ex )
				{
					logAdrComm.trace( BAdrDevice.unescape( mDevice.getName() ) + "::close Connection gets into exception, " + ex.getMessage() );
				}
			}
		}
		return ( evRsp );
	}

	/**
	 * An empty confirmation URL returns "" without connecting, a non-200 reply also returns "",
	 * and an exception returns its text.
	 */
	public String sendResponse( String confirmationUrl, StringBuffer confirmationRspXml )
			throws Exception
	{
		String rsp = "";
		HttpsConnection conn = null;
		try
		{
			if ( !confirmationUrl.equalsIgnoreCase( "" ) )
			{
				URL url = new URL( confirmationUrl );
				conn = new HttpsConnection( new BIpHost( url.getHost() ),
						( url.getPort() == -1 ) ? AdrConstants.SSL_PORT : url.getPort(),
						url.getPath() );
				conn.setRequestHeader( "Authorization", "Basic " + getBase64Credentials() );
				conn.setTimeout( AdrConstants.HTTPS_CONNECTION_TIMEOUT );
				int errorCode = conn.post( url.getPath(), "text/xml",
						new String( confirmationRspXml ).getBytes() );

				if ( errorCode == HttpURLConnection.HTTP_OK )
				{
					InputStream input = conn.getInputStream();
					byte[] read = new byte[10];
					// One read fills at most 10 bytes and leaves the rest zero; trim removes those
					// zero characters, so a reply body "ok" comes back as "OK".
					input.read( read );
					// get the response
					rsp = new String( read );
					rsp = rsp.trim().toUpperCase();
				}
			}
		}
		catch ( Exception ex )
		{
			rsp = ex.toString();
			logAdrComm.error( BAdrDevice.unescape( mDevice.getName() ) + "::Send Response gets into exception, " + rsp );
		}
		finally
		{
			if ( conn != null )
			{
				conn.close();
			}
		}
		return ( rsp );
	}

	public String getErrorString()
	{
		return ( mErrorString );
	}

	/**
	 * Drops the last character and appends "Confirm", so "abcX" becomes "abcConfirm"; null or
	 * one-character input gives "".
	 */
	public static String formAckURL( String url )
	{
		String ackUrl = "";
		if ( url != null && url.length() > 1 )
		{
			// drop the last character and append the confirm suffix
			ackUrl = url.substring( 0, url.length() - 1 ) + "Confirm";
		}
		return ( ackUrl );
	}

	private final void initFields()
	{
		logAdrComm = Log.getLog("AdrComm");
		logAdrEventsCache = Log.getLog("AdrCache");
		mDevice = null;
		connectCount = 0L;

		mBase64Credentials = null;
		mUid = "";
		mPwd = "";
		mServerUrl = "";

		mErrorString = "";
		mParsingFailedCount = 0;
	}


	Log logAdrComm;
	Log logAdrEventsCache;
	BAdrDevice mDevice;
	
	long connectCount;

	//Since Base64 encoding of credentials is done always, store this
	//value once, instead of encoding it everytime.
	private String mBase64Credentials;
	private String mUid;
	private String mPwd;
	private String mServerUrl;

	/**
	 * Holds the message from the latest failure in connectToServer; a successful call does not
	 * clear it.
	 */
	private String mErrorString;
	private int mParsingFailedCount;
}
