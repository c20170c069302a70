/*
 * Checks reachability of hosts over HTTP by running up to three tests per host, in order: a city
 * endpoint, a file upload with a hash check, then a direct request to the host, stopping at the
 * first stage that settles the result. testAllHosts runs every host and keeps all results for
 * diagnostics, while findFirstAvailableHost stops at the first usable host. A general internet
 * probe runs only when no host answers. Every call is a blocking execute on the calling thread,
 * and each test turns exceptions into a failed result carrying the exception class name.
 */
package br.com.welvitor.lib.network.test

import android.app.ApplicationErrorReport
import br.com.welvitor.lib.network.Host
import br.com.welvitor.lib.retrofit.service.TestConnectionService
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * firebaseToken, appName and appInfo go only to the city test; when fileUpload is null the upload
 * stage reports "Test not required" and a passing city test is final.
 */
class ConnectionTest(
    private val firebaseToken: String? = null,
    private val appName: String? = null,
    private val fileUpload: ConnectionTestFileUpload? = null,
    private val appInfo: AppInfo? = null
) {
    companion object {
        /**
         * The internet probe address. The system property "connection.test.internet.url" (a URL
         * ending in "/") replaces the default, so runs and tests can point it elsewhere.
         */
        private val INTERNET_TEST_URL: String
            get() = System.getProperty("connection.test.internet.url") ?: "https://www.google.com/"
    }

    /**
     * Shared by every Retrofit instance built here; only the connect timeout is set.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .build()

    fun testAllHosts(hosts: List<Host>, suffix: String): HostAndInternetTest {
        val hostTestResults = mutableListOf<HostTestResult>()
        // Flips to false on any host with a successful test; an empty hosts list keeps it true, so
        // the internet probe runs.
        var allHostTestsFailed = true
        hosts.forEach { host ->
            val hostTestResult = testHost(host, suffix)
            if (hostTestResult.firstSuccessfulTest != null) {
                allHostTestsFailed = false
            }
            hostTestResults.add(hostTestResult)
        }
        // When some host succeeded, a placeholder successful result marks the probe as skipped.
        val internetTest = when {
            allHostTestsFailed -> testInternet()
            else -> InternetTest(true, "Test not required")
        }
        return HostAndInternetTest(hostTestResults, internetTest)
    }

    /**
     * With a suffix, a host that passes only the direct test is remembered, and a later such host
     * replaces it, while the loop keeps looking for a city match; hosts A and B both direct-only
     * give HostConnectionSuccessful(B). A host whose first success is the upload test matches
     * neither branch and is skipped.
     */
    fun findFirstAvailableHost(hosts: List<Host>, suffix: String?): HostStatus {
        var hostStatus: HostStatus.HostConnectionSuccessful? = null
        hosts.forEach { host ->
            val hostTestResult = testHost(host, suffix)
            when (hostTestResult.firstSuccessfulTest) {
                is HostTest.City -> return HostStatus.CityConnectionSuccessful(hostTestResult.host)
                is HostTest.Host -> {
                    val innerHostStatus = HostStatus.HostConnectionSuccessful(hostTestResult.host)
                    hostStatus = innerHostStatus
                    // without a city suffix a reachable host is enough, so the test stops here
                    if (suffix == null) return innerHostStatus
                }
                else -> {
                    // no-op
                }
            }
        }
        // No usable host: the internet probe separates InternetOnly from NoInternet.
        return hostStatus
            ?: if (testInternet().successful) HostStatus.InternetOnly else HostStatus.NoInternet
    }

    /**
     * The suffix is appended to the host's base URL, so city and upload requests go under it. The
     * direct test runs only when the city test failed, or the upload test failed after a passing
     * city test.
     */
    private fun testHost(host: Host, placeToFetch: String?): HostTestResult {
        val baseUrl = buildString {
            append(host.asBaseUrl())
            if (placeToFetch != null) append(placeToFetch)
        }
        // Same URL, two converters: Gson parses the city test's StatusResponse, scalars read the
        // plain strings of the upload and direct tests.
        val serviceGson = createRetrofit(baseUrl, GsonConverterFactory.create()).create(TestConnectionService::class.java)
        val serviceScalar = createRetrofit(baseUrl, ScalarsConverterFactory.create()).create(TestConnectionService::class.java)
        val cityTest = if (placeToFetch != null) {
            testCity(serviceGson)
        } else {
            HostTest.City(false, "Test not required")
        }
        // if city test succeeds and no file upload is set, return the result from city test
        if (cityTest.successful && fileUpload == null) {
            return HostTestResult(host, listOf(cityTest))
        }

        // Reached when the city test failed or an upload is configured; the upload runs even after
        // a failed city test.
        val fileUploadTest = testFileUpload(serviceScalar)
        // if city and file upload tests succeed, return the result from both tests
        if (cityTest.successful && fileUploadTest.successful) {
            return HostTestResult(host, listOf(cityTest, fileUploadTest))
        }

        // check if only the host is accessible. If inaccessible, the result will be a fail
        return HostTestResult(host, listOf(cityTest, fileUploadTest, testHostDirectly(host, serviceScalar)))
    }

    private fun createRetrofit(baseUrl: String, converter: Converter.Factory) =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converter)
            .build()

    private fun testCity(serviceGson: TestConnectionService): HostTest {
        return try {
            // appInfo is sent as a JSON string, or null when absent.
            val appInfoJson = appInfo?.let { Gson().toJson(it) }
            val call: Call<StatusResponse> = serviceGson.testCity(firebaseToken, appName, appInfoJson)
            val response = call.execute()

            // Success needs statusCode 200 inside the parsed body, not just a 2xx reply: HTTP 200
            // with a body statusCode of 500 fails.
            HostTest.City(
                successful = response.body()?.statusCode == 200,
                message = getMessageFromTest(call, response.raw()) +
                    if (response.isSuccessful) response.body().toString()
                    else response.errorBody()?.string().toString()
            )
        } catch (e: Exception) {
            HostTest.City(successful = false, message = getExceptionClassName(e))
        }
    }

    private fun testFileUpload(serviceScalar: TestConnectionService): HostTest {
        if (fileUpload == null) {
            return HostTest.FileUpload(false, "Test not required")
        }
        return try {
            val call: Call<String> = serviceScalar.testUpload(fileUpload.file)
            val response = call.execute()
            var message = getMessageFromTest(call, response.raw())

            val responseBody = response.body()
            // Success depends only on this equality with the expected hash; the HTTP status and
            // empty or null bodies only add lines to the message.
            val hashMatches = fileUpload.hash == responseBody
            message += when {
                responseBody == null -> "returned null\n"
                responseBody.isEmpty() -> "returned empty\n"
                else -> ""
            }
            message += if (hashMatches) "hash matches\n" else "hash does not match\n"
            message += if (response.isSuccessful) "\n$responseBody"
            else "\n${response.errorBody()?.string()}"

            HostTest.FileUpload(successful = hashMatches, message = message)
        } catch (e: Exception) {
            HostTest.FileUpload(successful = false, message = getExceptionClassName(e))
        }
    }

    private fun testHostDirectly(host: Host, serviceScalar: TestConnectionService): HostTest {
        return try {
            // Uses the host's base URL without the suffix.
            val call: Call<String> = serviceScalar.test(host.asBaseUrl())
            val response = call.execute()

            HostTest.Host(
                successful = response.isSuccessful,
                message = getMessageFromTest(call, response.raw()) +
                    if (response.isSuccessful) response.body().toString()
                    else response.errorBody()?.string().toString()
            )
        } catch (e: Exception) {
            HostTest.Host(successful = false, message = getExceptionClassName(e))
        }
    }

    /**
     * Builds its own Retrofit with INTERNET_TEST_URL as both base and request URL; any 2xx reply
     * counts as internet access.
     */
    private fun testInternet(): InternetTest {
        return try {
            val call: Call<String> = Retrofit.Builder()
                .baseUrl(INTERNET_TEST_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(TestConnectionService::class.java)
                .test(INTERNET_TEST_URL)
            val response = call.execute()

            InternetTest(message = getMessageFromTest(call, response.raw()) +
                if (response.isSuccessful) response.body().toString()
                else response.errorBody()?.string().toString(),
                successful = response.isSuccessful)
        } catch (e: Exception) {
            InternetTest(successful = false, message = getExceptionClassName(e))
        }
    }

    private fun getExceptionClassName(e: Exception): String {
        // CrashInfo is used only to pull out the exception's class name for the message.
        return ApplicationErrorReport.CrashInfo(e).exceptionClassName
    }

    /**
     * Header shared by every test message: full URL, then method, status, protocol and TLS version
     * joined with no separator between the last two, for example "GET 200 http/1.1TLS_1_3";
     * without a handshake the TLS part prints as "null".
     */
    private fun getMessageFromTest(call: Call<*>, response: okhttp3.Response): String {
        val urlComplete = call.request().url
        val method = call.request().method
        val statusCode = response.code
        val protocol = response.protocol
        val tlsVersion = response.handshake?.tlsVersion
        return "$urlComplete\n" +
            "$method $statusCode $protocol$tlsVersion\n\n"
    }
}
