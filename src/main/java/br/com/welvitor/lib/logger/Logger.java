package br.com.welvitor.lib.logger;

import android.app.ApplicationErrorReport;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welvitor.lib.utils.DateTimeUtils;
import br.com.welvitor.lib.utils.DeviceInfoUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Permite o registro de mensagens de log:<br/>
 * - No Logcat do Android<br/>
 * - Em um arquivo mantido na pasta de arquivos externos da aplicação<br/>
 * <br/>
 * Para usar, basta chamar os métodos estáticos de log, da mesma forma que faz normalmente.<br/>
 * Se desejar, pode exportar todos os arquivos de log mantidos.<br/>
 * <br/>
 * Exemplo:
 * <pre>
 *   Logger.init(applicationContext, BuildConfig.APP_NAME, 7);
 *   Logger.e("TAG", "message");
 * </pre>
 */
public class Logger {
  public static final String TAG = "Logger";
  private static final String LOG_TYPE_E = "ERROR";
  private static final String LOG_TYPE_D = "DEBUG";
  private static final String LOG_TYPE_I = "INFO";
  private static final String LOG_FOLDER_NAME = "logs";
  private static final String LOG_FILE_PREFIX = "log-";
  private static final String LOG_FILE_EXTENSION = "txt";
  private static final String LOG_EXPORTED_FOLDER_NAME = "exported";
  private static final String ZIPPED_LOGS_FILE_NAME = "%1$s-%2$s-%3$s-%4$s-logs.zip";

  private static FirebaseCrashlytics crashlytics;
  private static String externalFilesDir;
  private static String appName;
  /**
   * Must be at least 1. With 0 or less, the keep list is empty and clearLogFiles deletes every
   * "log-" file, including today's.
   */
  private static int logRetentionDays = 7;

  /**
   * Inicializa a classe com o nome da app e o período de retenção de logs.
   * @param applicationContext Contexto da aplicação.
   * @param appName Nome da aplicação para exportação de logs.
   * @param logRetentionDays Número de dias que logs devem ser mantidos.
   */
  public static void init(@NonNull Context applicationContext, @NonNull String appName, @IntRange(from = 1) int logRetentionDays) {
    // getExternalFilesDir returns null when shared storage is unavailable, and init then throws
    // here.
    Logger.externalFilesDir = applicationContext.getExternalFilesDir(null).getAbsolutePath();
    Logger.appName = appName;
    Logger.logRetentionDays = logRetentionDays;
  }

  /**
   * Registra o Firebase Crashlytics.
   * @param crashlytics Instância do Crashlytics para o gerenciador de logs.
   * Se não setado, os logs não serão registrados no Crashlytics.
   */
  public static void setFirebaseCrashlytics(@NonNull FirebaseCrashlytics crashlytics) {
    Logger.crashlytics = crashlytics;
  }

  /**
   * Every public entry point calls this first. Logging before init throws instead of dropping the
   * message.
   */
  private static void checkInitialized() throws IllegalArgumentException {
    if (appName == null) {
      throw new IllegalArgumentException("AppName is null. Did you call init(Context, String)?");
    }
  }

  /**
   * Registra mensagem de erro nos logs da aplicação.
   *
   * @param tag     Tag da mensagem para identificação de origem.
   * @param message Mensagem a ser exibida
   */
  public static void e(@NonNull String tag, @NonNull String message) {
    checkInitialized();

    Log.e(tag, message);

    attemptLoggingToFile(LOG_TYPE_E, tag, message);
  }

  /**
   * Registra mensagem de erro nos logs da aplicação.
   *
   * @param tag       Tag da mensagem para identificação de origem.
   * @param message   Mensagem a ser exibida
   * @param throwable Exceção a ser registrada.
   */
  public static void e(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
    checkInitialized();

    final ApplicationErrorReport.CrashInfo crashInfo = new ApplicationErrorReport.CrashInfo(throwable);

    // The exception class and stack trace are appended so that both logcat and the file carry
    // them.
    message += "\nException: " + crashInfo.exceptionClassName +
      "\nStack trace: " + crashInfo.stackTrace;

    Log.e(tag, message);

    attemptLoggingToFile(LOG_TYPE_E, tag, message);
  }

  /**
   * Registra mensagem de debug nos logs da aplicação.
   *
   * @param tag     Tag da mensagem para identificação de origem.
   * @param message Mensagem a ser exibida
   */
  public static void d(@NonNull String tag, @NonNull String message) {
    checkInitialized();

    Log.d(tag, message);

    attemptLoggingToFile(LOG_TYPE_D, tag, message);
  }

  /**
   * Registra mensagem de informação nos logs da aplicação.
   *
   * @param tag     Tag da mensagem para identificação de origem.
   * @param message Mensagem a ser exibida
   */
  public static void i(@NonNull String tag, @NonNull String message) {
    checkInitialized();

    Log.i(tag, message);

    attemptLoggingToFile(LOG_TYPE_I, tag, message);
  }

  private static void attemptLoggingToFile(@NonNull String type,
                                           @NonNull String tag, @NonNull String message) {
    checkInitialized();

    // The digits are minimum widths, not argument indexes. Arguments are used in order, and an
    // empty tag or message is padded to one space. Lines end with CRLF.
    final String fileLine = String.format("%1s - %2s [%3s]: %4s\r\n", type, getDateTimeStamp(), tag, message);
    final String crashlyticsMessage = String.format("%1s - [%2s]: %3s", type, tag, message);

    // The file is opened in append mode, once per message. The try block closes it again after
    // logToFile, and closing a BufferedWriter that is already closed has no effect.
    try (BufferedWriter fileWriter = new BufferedWriter(new FileWriter(getLogFile(), true))) {
      logToFile(fileWriter, fileLine);

      // Crashlytics receives the message only after the file write succeeded. If the file write
      // fails, the message reaches logcat alone.
      logToCrashlytics(crashlyticsMessage);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "Unable to log exception to file. Exception: " + e.getMessage());
    }
  }

  private static File getLogFile() throws IOException {
    File logFolder = new File(externalFilesDir, LOG_FOLDER_NAME);
    if (!logFolder.exists() && !logFolder.mkdirs()) {
      throw new IOException("Unable to create log folder");
    }

    // There is one file per calendar day in the default time zone, named "log-yyyy-MM-dd.txt".
    File file = new File(externalFilesDir, LOG_FOLDER_NAME + "/" + getTodayLogFileName());
    if (!file.exists() && !file.createNewFile()) {
      throw new IOException("Unable to create file");
    }
    return file;
  }

  private static void logToFile(@NonNull BufferedWriter fileWriter, @NonNull String fileLine) throws IOException {
    fileWriter.write(fileLine);

    fileWriter.close();
  }

  private static void logToCrashlytics(@NonNull String message) {
    if (crashlytics != null) {
      crashlytics.log(message);
    }
  }

  private static String getDateTimeStamp() {
    Date date = getNow();
    // A new formatter is built on each call because SimpleDateFormat is not safe to share between
    // threads. "Z" adds the numeric offset, such as "-0300".
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.ENGLISH);
    dateFormat.setTimeZone(TimeZone.getDefault());
    return dateFormat.format(date);
  }

  private static String getTodayLogFileName() {
    return getLogFileName(getNow());
  }

  /**
   * Apaga os arquivos de log mais antigos que o período de retenção configurado.
   */
  public static void clearLogFiles() {
    checkInitialized();
    try {
      File logsFolder = new File(externalFilesDir, LOG_FOLDER_NAME);
      // Only names starting with "log-" are candidates for deletion. The "exported" folder and
      // anything in it are never deleted.
      final List<String> logFilesToBeKeptNames = getLogFilesToBeKeptNames();

      if (!logsFolder.exists()) return;

      File[] filesToBeDeleted = logsFolder.listFiles();

      if (filesToBeDeleted == null) return;

      for (File file : filesToBeDeleted) {
        // A failed delete ends the loop, and later files stay until the next call.
        if (!logFilesToBeKeptNames.contains(file.getName()) && file.getName().startsWith(LOG_FILE_PREFIX) && !file.delete()) {
          throw new IOException("Unable to create log folder");
        }
      }
    } catch (IOException e) {
      Log.e(TAG, "Unable to clear log files. Exception: " + e.getMessage(), e);
    }
  }

  /**
   * Exporta os logs em arquivo ZIP, salvos na pasta de arquivos externos da aplicação.
   *
   * @param logInfo           Informações do aparelho incluídas no ZIP.
   * @param sharedPreferences Preferências para recuperar informações de login do usuário.
   * @return Arquivo ZIP com os logs.
   */
  @Nullable
  public static File getZippedLogs(@NonNull LogInfo logInfo, @NonNull SharedPreferences sharedPreferences) {
    checkInitialized();
    try {
      final File logsFolder = new File(externalFilesDir, LOG_FOLDER_NAME);
      if (!logsFolder.exists()) return null;
      // This list is taken before the exported folder is created. isFile below skips that folder,
      // so earlier zips are not packed into new ones.
      final File[] filesToBeZipped = logsFolder.listFiles();
      if (filesToBeZipped == null) return null;

      final File zipFolder = new File(externalFilesDir, LOG_FOLDER_NAME +
              "/" + LOG_EXPORTED_FOLDER_NAME);
      if (!zipFolder.exists()) {
        if (!zipFolder.mkdirs())
          throw new IOException("Unable to create exported logs folder " + zipFolder.getAbsolutePath());
      }

      // A missing key yields "". With all three empty and appName "App", the zip is named
      // "App---logs.zip".
      String ibge = sharedPreferences.getString("ibge", "");
      String userLogin = sharedPreferences.getString("userLogin", "");
      String phone = sharedPreferences.getString("phone", "");

      // These private setters are reachable because LogInfo is nested in Logger.
      logInfo.setIbge(ibge);
      logInfo.setUserLogin(userLogin);
      logInfo.setPhone(phone);

      File infoFile = new File(externalFilesDir, LOG_FOLDER_NAME + "/" + LOG_EXPORTED_FOLDER_NAME + "/log_info.json");
      if (!infoFile.exists() && !infoFile.createNewFile())
        throw new IOException("Unable to create file " + infoFile.getAbsolutePath());

      // Overwrite mode, so the JSON describes only this export.
      try (BufferedWriter fileWriter = new BufferedWriter(new FileWriter(infoFile, false))) {
        fileWriter.write(new Gson().toJson(logInfo));
      }

      final List<String> filesPath = new ArrayList<>();
      for (File file : filesToBeZipped) {
        if (file.isFile()) {
          filesPath.add(file.getAbsolutePath());
        }
      }

      // The info file is added last, so it is the last entry in the archive.
      filesPath.add(infoFile.getAbsolutePath());

      File zippedLogs = new File(externalFilesDir, LOG_FOLDER_NAME +
              "/" + LOG_EXPORTED_FOLDER_NAME +
              "/" + getZippedLogsFileName(ibge, userLogin, phone));

      // A zip with the same name is truncated and replaced, so repeated exports for the same user
      // keep one archive.
      FileOutputStream fileOutputStream = new FileOutputStream(zippedLogs);
      try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream))) {

        byte[] data = new byte[2048];

        for (String filePath : filesPath) {
          Log.v(TAG, "Zipping " + filePath);
          FileInputStream fileInputStream = new FileInputStream(filePath);
          try (BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, data.length)) {
            // Entries carry only the base name, so the archive has no folders.
            ZipEntry zipEntry = new ZipEntry(filePath.substring(filePath.lastIndexOf("/") + 1));
            zipOutputStream.putNextEntry(zipEntry);

            int count;
            while ((count = bufferedInputStream.read(data, 0, data.length)) != -1) {
              zipOutputStream.write(data, 0, count);
            }
          }
        }

        // finish writes the zip central directory. Without it, the archive cannot be read. Both
        // streams are closed on an error too.
        zipOutputStream.finish();
      }

      // The info file exists only inside the archive after export.
      if (infoFile.exists() && !infoFile.delete()) {
        Log.e(TAG, "Unable to delete file: " + infoFile.getAbsolutePath());
      }

      return zippedLogs;
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(TAG, "Unable to zip log files. Exception: " + e.getMessage());
    }

    return null;
  }

  private static String getZippedLogsFileName(String ibge, String userLogin, String phone) {
    return String.format(ZIPPED_LOGS_FILE_NAME, appName, ibge, userLogin, phone);
  }

  private static List<String> getLogFilesToBeKeptNames() {
    List<String> logFileNames = new ArrayList<>();
    Date date = getNow();

    // With logRetentionDays 3, this keeps the names for today, yesterday and the day before.
    for (int i = 0; i < logRetentionDays; i++) {
      logFileNames.add(getLogFileName(date));
      // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int.
      date.setTime(date.getTime() - (1000 * 60 * 60 * 24));
    }

    return logFileNames;
  }

  private static String getLogFileName(Date date) {
    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    simpleDate.setTimeZone(TimeZone.getDefault());
    return LOG_FILE_PREFIX + simpleDate.format(date) + "." + LOG_FILE_EXTENSION;
  }

  private static Date getNow() {
    return new Date(System.currentTimeMillis());
  }

  /**
   * Estrutura com informações do aparelho para identificação
   * em casos de envios de logs para análise.
   */
  public static class LogInfo {
    /**
     * Gson uses field names as JSON keys, so renaming a field changes the keys in log_info.json.
     * These three are filled only by getZippedLogs.
     */
    private String ibge;
    private String phone;
    private String userLogin;
    private final String device;
    private final String time;
    private final String libVersion;
    private final String appId;
    private final int appVersion;
    private final int sdkVersion;
    private final String OSRelease;
    private final String firebaseToken;
    private final HashMap<String, Object> extraInfo;

    public LogInfo(@NonNull String appId,
                   @IntRange(from = 0) int appVersion,
                   @IntRange(from = 0) int sdkVersion,
                   @NonNull String OSRelease,
                   @NonNull String firebaseToken) {
      // The device and time are captured when LogInfo is constructed, not when the logs are
      // exported.
      this.device = DeviceInfoUtils.getDeviceName();
      this.time = DateTimeUtils.nowInISO8601();
      this.libVersion = "1.1.29";
      this.appId = appId;
      this.appVersion = appVersion;
      this.sdkVersion = sdkVersion;
      this.OSRelease = OSRelease;
      this.firebaseToken = firebaseToken;
      // An empty map makes the JSON show an empty object. Gson would omit a null field.
      this.extraInfo = new HashMap<>();
    }

    public LogInfo(@NonNull String appId, @IntRange(from = 0) int appVersion,
                   @IntRange(from = 0) int sdkVersion, @NonNull String OSRelease,
                   @NonNull String firebaseToken, @NonNull HashMap<String, Object> extraInfo) {
      this.device = DeviceInfoUtils.getDeviceName();
      this.time = DateTimeUtils.nowInISO8601();
      this.libVersion = "1.1.29";
      this.appId = appId;
      this.appVersion = appVersion;
      this.sdkVersion = sdkVersion;
      this.OSRelease = OSRelease;
      this.firebaseToken = firebaseToken;
      // The caller's map is stored as given. Entries added to it before export appear in the JSON.
      this.extraInfo = extraInfo;
    }

    private void setIbge(@NonNull String ibge) {
      this.ibge = ibge;
    }

    private void setUserLogin(@NonNull String userLogin) {
      this.userLogin = userLogin;
    }

    private void setPhone(@NonNull String phone) {
      this.phone = phone;
    }

    public String getIbge() {
      return ibge;
    }

    public String getUserLogin() {
      return userLogin;
    }

    public String getPhone() {
      return phone;
    }
  }
}
