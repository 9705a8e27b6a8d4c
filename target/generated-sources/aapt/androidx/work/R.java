/* generated from R.txt by android-res.sh */
package androidx.work;
public final class R {
  public static final class bool {
    public static final int enable_system_alarm_service_default = 0x7f080000;
    public static final int enable_system_foreground_service_default = 0x7f080002;
    public static final int enable_system_job_service_default = 0x7f080001;
    public static final int workmanager_test_configuration = 0x7f080003;
  }
}
