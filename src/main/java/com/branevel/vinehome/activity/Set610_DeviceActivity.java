/*
 * Shows one thermostat's live state and lets the user change its set temperature and hold mode.
 * Each onStart requests the device status; StatusResult parses it into entry, saves it, redraws
 * the screen through updataUI and then requests the weekly schedule, which PeriodItemsResult loads
 * into the shared DeviceTimeConfig and hands to flt for the current day. Up/down taps are
 * debounced through mhandler and sent as a hold request, as are the Hold and Cancel buttons;
 * TempResult either applies the returned values or restores the earlier hold value kept in
 * HoldMode. The header menu opens other settings screens or first fetches the schedule or firmware
 * version, and the shared Result base toggles the refresh text and progress bar around requests.
 */
package com.branevel.vinehome.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.PopupWindow.DeviceTitlePopup_Right;
import com.branevel.vinehome.R;
import com.branevel.vinehome.SharedPrefernces.Share_device;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.DeviceTimeConfig;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.bean.TimeConfigSeeModel;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.moder.ActionItem;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.TimeFormat;
import com.branevel.vinehome.util.Util;
import com.branevel.vinehome.util.UtilityCommon;
import com.branevel.vinehome.view.MyViewPage2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * main interface.
 */
public class Set610_DeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header dropdown whose five actions are added in DataInit; the order of those calls fixes the
     * positions handled by TitlePopupListener.
     */
    private DeviceTitlePopup_Right deviceTitlePopup_Right;
    private RelativeLayout device_head_rly;
    private ImageButton device_head_right;
    private LinearLayout device_head_return;
    private TextView device_head_describe;

    /**
     * Null until the first StatusResult arrives; the click handlers and request builders below
     * read it without a null check, so they rely on that response having been parsed.
     */
    public SystemDeviceEntry entry;//equipment entity
    private LinearLayout ll_button;
    /**
     * Shared schedule holder, taken from DeviceTimeConfig.getInstance on the first schedule
     * response and cleared before each refill.
     */
    private DeviceTimeConfig deviceTimeConfig;

    /**
     * Message 0 fires 2000 ms after the last up/down tap. The handler takes the displayed number
     * as the new hold temperature, keeps the current hold value in HoldMode for rollback and sends
     * a hold "1" request.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {//Processing hold request
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Reads the text left by the last tap, so several quick taps produce one request
                // carrying only the final value.
                entry.setHold_temp(tv_tempNumber.getText().toString());
                HoldMode = entry.getHold();
                entry.setHold("1");
                sendHoldMode();
            }
        }
    };

    private TextView tv_device_time;
    private TextView tv_device_date;
    private TextView tv_register_text;
    private ProgressBar pb_progress;
    private TextView tv_tempNumber;
    private TextView tv_tempLog;
    private LinearLayout ll_upordown;
    private ImageButton ib_up, ib_down;
    private LinearLayout ll_period_text;
    private TextView tv_current_period;
    private TextView tv_period_temp;
    private FrameLayout fl;
    private Button bt_hold, bt_cancel;
    private LinearLayout ll_image;
    private ImageView iv_huad1, iv_huad2, iv_huad3, iv_huad4, iv_huad5, iv_huad6,
            iv_huad7, iv_huad8, iv_huad9, iv_huad10, iv_huad11, iv_huad12, iv_huad13, iv_huad14, iv_huad15;
    private MyViewPage2 flt;
    private LinearLayout ll_bottom;
    private TextView tv_mode, tv_fan, tv_humidity;
    private ImageView iv_mode, iv_fan;
    /**
     * Set only by the Programming menu item, so the next schedule response opens
     * ProgrammingActivity instead of refreshing flt; cleared once used.
     */
    private boolean isClickTimeSet = false;
    private String HoldMode;//hold value before a request, restored if the request fails

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set610device);
        viewInit();
        // Builds the header and popup only; entry is still null here, and the status request in
        // onStart fills it.
        DataInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, including on return from the screens
        // it starts, so the display is reloaded from the device every time.
        getStatusInfo();//refresh status data
    }

    /**
     * init UI
     */
    private void viewInit() {
        tv_device_time = (TextView) findViewById(R.id.tv_device_time);
        tv_device_date = (TextView) findViewById(R.id.tv_device_date);
        tv_register_text = (TextView) findViewById(R.id.tv_register_text);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        tv_tempNumber = (TextView) findViewById(R.id.tv_tempNumber);
        tv_tempLog = (TextView) findViewById(R.id.tv_tempLog);
        ll_upordown = (LinearLayout) findViewById(R.id.ll_upordown);
        ib_up = (ImageButton) findViewById(R.id.ib_up);
        ib_down = (ImageButton) findViewById(R.id.ib_down);

        ll_period_text = (LinearLayout) findViewById(R.id.ll_period_text);
        tv_current_period = (TextView) findViewById(R.id.tv_current_period);
        tv_period_temp = (TextView) findViewById(R.id.tv_period_temp);
        fl = (FrameLayout) findViewById(R.id.fl);
        ll_button = (LinearLayout) findViewById(R.id.ll_button);
        bt_hold = (Button) findViewById(R.id.bt_hold);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        iv_huad1 = (ImageView) findViewById(R.id.iv_huad1);
        iv_huad2 = (ImageView) findViewById(R.id.iv_huad2);
        iv_huad3 = (ImageView) findViewById(R.id.iv_huad3);
        iv_huad4 = (ImageView) findViewById(R.id.iv_huad4);
        iv_huad5 = (ImageView) findViewById(R.id.iv_huad5);
        iv_huad6 = (ImageView) findViewById(R.id.iv_huad6);
        iv_huad7 = (ImageView) findViewById(R.id.iv_huad7);
        iv_huad8 = (ImageView) findViewById(R.id.iv_huad8);
        iv_huad9 = (ImageView) findViewById(R.id.iv_huad9);
        iv_huad10 = (ImageView) findViewById(R.id.iv_huad10);
        iv_huad11 = (ImageView) findViewById(R.id.iv_huad11);
        iv_huad12 = (ImageView) findViewById(R.id.iv_huad12);
        iv_huad13 = (ImageView) findViewById(R.id.iv_huad13);
        iv_huad14 = (ImageView) findViewById(R.id.iv_huad14);
        iv_huad15 = (ImageView) findViewById(R.id.iv_huad15);
        flt = (MyViewPage2) findViewById(R.id.flt);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        iv_mode = (ImageView) findViewById(R.id.iv_mode);
        tv_fan = (TextView) findViewById(R.id.tv_fan);
        iv_fan = (ImageView) findViewById(R.id.iv_fan);
        tv_humidity = (TextView) findViewById(R.id.tv_humidity);
        // Mode and fan labels both open Mode_SetActivity; the refresh text re-requests status; flt
        // and ll_image hide each other when tapped.
        tv_mode.setOnClickListener(this);
        tv_fan.setOnClickListener(this);
        tv_register_text.setOnClickListener(this);
        ib_up.setOnClickListener(this);
        ib_down.setOnClickListener(this);
        bt_hold.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        flt.setOnClickListener(this);
        ll_image.setOnClickListener(this);
    }

    /**
     * Data
     */
    private void DataInit() {
        device_head_rly = (RelativeLayout) findViewById(R.id.device_head_rly);
        device_head_right = (ImageButton) findViewById(R.id.device_head_right);
        device_head_right.setVisibility(View.VISIBLE);
        device_head_return = (LinearLayout) findViewById(R.id.device_head_return);
        device_head_describe = (TextView) findViewById(R.id.device_head_describe);
        // Header title is the memo of the device held in the session.
        device_head_describe.setText(SystemSession.getInstance().getMemo());
        device_head_right.setOnClickListener(this);
        device_head_return.setOnClickListener(this);

        deviceTitlePopup_Right = new DeviceTitlePopup_Right(this, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Positions 0 to 4 in TitlePopupListener map to these actions in this order: Programming,
        // mode, time, temperature, system update.
        deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.Programming, R.drawable.programming_device));
        deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.mode, R.drawable.move_device));
        deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.time, R.drawable.time_device));
        deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.Temperature, R.drawable.temperature_device));
        deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.system_update, R.drawable.system_update_device));
        deviceTitlePopup_Right.setItemOnClickListener(new TitlePopupListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_mode:
            case R.id.tv_fan:
                startActivity(new Intent(this, Mode_SetActivity.class));
                break;

            case R.id.tv_register_text://Request the status data
                getStatusInfo();

                break;

            case R.id.ib_up://Increasing temperature
                // Blue marks a value changed on screen but not yet confirmed; updataTemp and
                // updataTempLog restore the normal colour after the next redraw.
                tv_tempNumber.setTextColor(0xFF229BF9);
                tv_tempLog.setTextColor(0xFF229BF9);
                String number = tv_tempNumber.getText().toString();
                // Integer.parseInt throws NumberFormatException if the displayed text is not a
                // whole number.
                int num = Integer.parseInt(number);
                // Caps the value at temp_high. At the cap the same number is rewritten, yet the
                // delayed send is still rescheduled. Example: with high 90 and 90 shown, a tap
                // keeps 90 and still sends after 2 s.
                if (num < Integer.parseInt(entry.getTemp_high())) {
                    num++;
                    setTextSize("" + num);
                }
                tv_tempNumber.setText("" + num);
                // Removing any pending message before queueing a new one restarts the 2-second
                // wait, so only a pause in tapping sends the request.
                mhandler.removeMessages(0);
                mhandler.sendEmptyMessageDelayed(0, 2000);
                break;

            case R.id.ib_down://Decrease Temperature
                tv_tempNumber.setTextColor(0xFF229BF9);
                tv_tempLog.setTextColor(0xFF229BF9);
                String number2 = tv_tempNumber.getText().toString();
                int num2 = Integer.parseInt(number2);
                // Lower bound is temp_low. Example: with low 45 and 46 shown, one tap gives 45 and
                // later taps stay at 45.
                if (num2 > Integer.parseInt(entry.getTemp_low())) {
                    num2--;
                    setTextSize("" + num2);
                }
                tv_tempNumber.setText("" + num2);
                mhandler.removeMessages(0);
                mhandler.sendEmptyMessageDelayed(0, 2000);
                break;

            case R.id.bt_hold://permanent hold
                // Keeps the old hold value so TempResult can restore it on failure, then asks for
                // a permanent hold ("2") at the current hold temperature.
                HoldMode = entry.getHold();
                entry.setHold("2");
                sendHoldMode();
                break;

            case R.id.bt_cancel://cancel
                // Hold "0" ends the hold; the previous value is saved for rollback the same way.
                HoldMode = entry.getHold();
                entry.setHold("0");
                sendHoldMode();
                break;

            case R.id.flt://time frame.
                // Tapping the schedule view swaps it for the image strip; tapping the strip swaps
                // back.
                flt.setVisibility(View.GONE);
                ll_image.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_image://show time frames
                flt.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.GONE);
                break;

            case R.id.device_head_return://return
                finish();
                break;

            case R.id.device_head_right://menu
                deviceTitlePopup_Right.show(v);
                // Both show and showAsDropDown are called; the dropdown is anchored under the
                // header with an x offset equal to the screen width.
                deviceTitlePopup_Right.showAsDropDown(device_head_rly, Util.getScreenWidth(this), 0);
                break;
        }
    }

    /**
     * update data
     */
    private void updataUI() {
        // Each view touched below is first reset to a baseline visibility, so a refresh keeps
        // nothing left over from an earlier hold or off state.
        if (entry != null) {
            updataTiemAndDate();
            updataTemp(entry.getTemp());
            updataTempLog(entry.getTemp_unit());
            ll_button.setVisibility(View.GONE);
            flt.setVisibility(View.GONE);
            ll_upordown.setVisibility(View.VISIBLE);
            ll_period_text.setVisibility(View.VISIBLE);

            // Mode "0" is System Off: no set-point arrows, period text or image strip. equals
            // throws if mode is null.
            if (entry.getMode().equals("0")) {//System off
                ll_upordown.setVisibility(View.GONE);
                ll_period_text.setVisibility(View.GONE);
                ll_image.setVisibility(View.GONE);
            } else {
                String hold = entry.getHold();
                // Hold "0" and any unrecognised value show the image strip and the scheduled
                // period. "1" shows both Hold and Cancel, and "2" shows only Cancel.
                if ("0".equals(hold)) {//not in hold state
                    showImage();
                    updataPeriodTime();
                } else if ("1".equals(hold)) {//hold until next period
                    ll_image.setVisibility(View.GONE);
                    ll_button.setVisibility(View.VISIBLE);
                    bt_hold.setVisibility(View.VISIBLE);
                    bt_cancel.setVisibility(View.VISIBLE);
                    updataPeriodTimeHold();
                } else if ("2".equals(hold)) {//permanent hold
                    ll_image.setVisibility(View.GONE);
                    ll_button.setVisibility(View.VISIBLE);
                    bt_hold.setVisibility(View.GONE);
                    bt_cancel.setVisibility(View.VISIBLE);
                    updataPeriodTimeHold();
                } else {
                    showImage();
                    updataPeriodTime();
                }
            }
            // Runs for every mode, including off, so the mode and fan row is redrawn from entry on
            // each refresh.
            updataModeFan();// fan information.
        }

    }

    private void showImage(){
        ll_image.setVisibility(View.VISIBLE);
        updataImages();

    }

    /**
     * update date and time
     */
    private void updataTiemAndDate() {
        try{
            // The device datetime goes through UtilityCommon into a display time and a
            // dash-separated year-month-day string; parts 0, 1 and 2 are year, month and day.
            String datatime = entry.getDatetime();
            String Time = UtilityCommon.getTime(datatime);
            String strtime = UtilityCommon.getStrTime(Time);
            tv_device_time.setText(strtime.toLowerCase());//Converting to lowercase
            String YMD = UtilityCommon.getStrTimeYear(Time);
            String year = YMD.split("-")[0];
            String month = YMD.split("-")[1];
            String day = YMD.split("-")[2];
            // Only YMD, MDY and DMY are handled; any other format leaves the previous date text.
            // Example: year Y, month M, day D under MDY shows M/D/Y.
            if (entry.getDate_format().equals("YMD"))
                tv_device_date.setText(year + "/" + month + "/" + day);
            if (entry.getDate_format().equals("MDY"))
                tv_device_date.setText(month + "/" + day + "/" + year);
            if (entry.getDate_format().equals("DMY"))
                tv_device_date.setText(day + "/" + month + "/" + year);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shrink the temperature text when it has more than two characters
     */
    private void setTextSize(String num) {
        // Examples: "72" keeps full width, while a three-character value such as "100" or "-5" is
        // drawn at 80% width.
        if (num.length() > 2) {
            tv_tempNumber.setTextScaleX(0.8f);
        } else {
            tv_tempNumber.setTextScaleX(1.0f);
        }
    }

    private void updataTemp(String num) {
        setTextSize(num);
        // Normal colour, replacing the blue set by up/down taps.
        tv_tempNumber.setTextColor(0xFF507C8D);
        tv_tempNumber.setText(num);
    }

    private void updataTempLog(String unit) {
        tv_tempLog.setTextColor(0xFF507C8D);
        // Unit "F" shows the Fahrenheit sign; any other value, null included, shows the Celsius
        // sign.
        if ("F".equals(unit)) {
            tv_tempLog.setText("\u2109");
        } else {
            tv_tempLog.setText("\u2103");
        }
    }

    /**
     * TIme frame and temp
     */
    private void updataPeriodTime() {
        StringBuffer text = new StringBuffer();
        int startH = stringToInt(entry.getPeriod_hour());
        int startM = stringToInt(entry.getPeriod_minute());
        int endH = stringToInt(entry.getPeriod_hour2());
        int endM = stringToInt(entry.getPeriod_minute2());
        String startTime = TimeFormat.getTimeUnit(startH, startM);
        String endTime = TimeFormat.getTimeUnit(endH, endM);
        // The label reads start-end followed by " to ", and tv_period_temp completes it with the
        // scheduled temperature and a degree sign in black.
        text.append(startTime);
        text.append("-");
        text.append(endTime);
        text.append(" to ");
        tv_current_period.setText(text.toString());
        tv_period_temp.setText(entry.getPeriod_temp() + "\u00B0");
        tv_period_temp.setTextColor(Color.BLACK);
    }

    /**
     * Scheduled time frame, temp when state is hold
     */
    private void updataPeriodTimeHold() {

        StringBuffer text = new StringBuffer();
        // Hold "1" lasts until the current period ends, so only the end time is shown. Hold "2"
        // has no end time. Any other value leaves the label empty.
        if ("1".equals(entry.getHold())) {//hold until next period
            text.append("Untill ");
            int endH = stringToInt(entry.getPeriod_hour2());
            int endM = stringToInt(entry.getPeriod_minute2());
            String endTime = TimeFormat.getTimeUnit(endH, endM);
            text.append(endTime);
            text.append(" to ");
        } else if ("2".equals(entry.getHold())) {//permanent hold
            text.append("Permanent Hold at ");
        }

        tv_current_period.setText(text.toString());
        // Shows the hold temperature in blue rather than the scheduled one in black.
        tv_period_temp.setText(entry.getHold_temp() + "\u00B0");
        tv_period_temp.setTextColor(0xFF229BF9);
    }

    /**
     * SHow image
     */
    private void updataImages() {
        // All fifteen images are hidden first, so exactly one is visible after setImageShow.
        iv_huad1.setVisibility(View.GONE);
        iv_huad2.setVisibility(View.GONE);
        iv_huad3.setVisibility(View.GONE);
        iv_huad4.setVisibility(View.GONE);
        iv_huad5.setVisibility(View.GONE);
        iv_huad6.setVisibility(View.GONE);
        iv_huad7.setVisibility(View.GONE);
        iv_huad8.setVisibility(View.GONE);
        iv_huad9.setVisibility(View.GONE);
        iv_huad10.setVisibility(View.GONE);
        iv_huad11.setVisibility(View.GONE);
        iv_huad12.setVisibility(View.GONE);
        iv_huad13.setVisibility(View.GONE);
        iv_huad14.setVisibility(View.GONE);
        iv_huad15.setVisibility(View.GONE);
        // Maps the current temperature to an image index by truncating toward zero. Celsius: 22 /
        // 2.8 = 7.86, giving 7 and iv_huad8. Fahrenheit: (72 - 32) / 4.8 = 8.33, giving 8 and
        // iv_huad9. parseInt throws if temp is not an integer.
        if (entry.getTemp_unit().equals("C")){
            setImageShow((int) (Integer.parseInt(entry.getTemp()) / 2.8));
        }
        else {
            setImageShow((int) ((Integer.parseInt(entry.getTemp()) - 32) / 4.8));
        }
    }

    /**
     * update fan and mode
     */
    private void updataModeFan() {

        // fanstatus "1" paints the fan indicator green, otherwise grey. fan "1" labels the fan On,
        // otherwise Auto, with the same icon in both cases.
        if(entry.getFanstatus().equals("1")){
            iv_fan.setBackgroundResource(R.drawable.set_device_img_greed);
        }else {
            iv_fan.setBackgroundResource(R.drawable.set_device_img_hui);
        }

        if (entry.getFan().equals("1")) {
            tv_fan.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.set_device_img_two), null, null);
            tv_fan.setText(R.string.on);
        } else {
            tv_fan.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.set_device_img_two), null, null);
            tv_fan.setText(R.string.Auto);
        }

        // power "2" paints the mode indicator green, otherwise grey. Mode "0" then hides it, and a
        // mode other than 0, 1 or 2 leaves the mode label as it was.
        if (entry.getPower().equals("2")) {
            iv_mode.setVisibility(View.VISIBLE);
            iv_mode.setBackgroundResource(R.drawable.set_device_img_greed);
        } else {
            iv_mode.setVisibility(View.VISIBLE);
            iv_mode.setBackgroundResource(R.drawable.set_device_img_hui);
        }

        if (entry.getMode().equals("1")) {
            tv_mode.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.set_device_img_one), null, null);
            tv_mode.setText(R.string.cool);
        } else if (entry.getMode().equals("2")) {
            tv_mode.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.set_device_img_heat), null, null);
            tv_mode.setText(R.string.heat);
        } else if (entry.getMode().equals("0")) {
            iv_mode.setVisibility(View.GONE);
            tv_mode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_mode.setText("System Off");
        }
        tv_humidity.setText(entry.getHumidity() + "%");
    }

    /**
     * image
     */
    private void setImageShow(int index){

        // Indices 0 to 14 show iv_huad1 to iv_huad15. Any other index falls to default and shows
        // iv_huad15, including a negative one such as 20 °F giving (20 - 32) / 4.8 = -2.5, which
        // truncates to -2.
        switch (index){
            case 0:
                iv_huad1.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_huad2.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_huad3.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_huad4.setVisibility(View.VISIBLE);
                break;
            case 4:
                iv_huad5.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv_huad6.setVisibility(View.VISIBLE);
                break;
            case 6:
                iv_huad7.setVisibility(View.VISIBLE);
                break;
            case 7:
                iv_huad8.setVisibility(View.VISIBLE);
                break;
            case 8:
                iv_huad9.setVisibility(View.VISIBLE);
                break;
            case 9:
                iv_huad10.setVisibility(View.VISIBLE);
                break;
            case 10:
                iv_huad11.setVisibility(View.VISIBLE);
                break;
            case 11:
                iv_huad12.setVisibility(View.VISIBLE);
                break;
            case 12:
                iv_huad13.setVisibility(View.VISIBLE);
                break;
            case 13:
                iv_huad14.setVisibility(View.VISIBLE);
                break;
            case 14:
                iv_huad15.setVisibility(View.VISIBLE);
                break;
            default:
                iv_huad15.setVisibility(View.VISIBLE);
        }
    }

    /**
     * loading
     *
     * @param isVisitNet
     */
    private void setRegisterState(boolean isVisitNet) {
        // True while a request is in flight: hides the refresh text and shows the spinner. False
        // restores the text.
        if (isVisitNet) {
            tv_register_text.setVisibility(View.GONE);
            pb_progress.setVisibility(View.VISIBLE);
        } else {
            tv_register_text.setVisibility(View.VISIBLE);
            pb_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Request device status
     */
    private void getStatusInfo() {
        ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
        // Constructing StatusResult through Result's no-arg constructor turns the spinner on
        // before the request is sent; the handle is kept in requestHandle.
        requestHandle = client.status(SystemSession.getInstance().getDevice_id(), new StatusResult());
    }

    /**
     * Hold status request
     */
    private void sendHoldMode() {
        ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
        // Sends hold temperature, hold mode and unit straight from entry, so callers must set
        // those on entry first; building TempResult turns the spinner on.
        requestHandle = client.temp(SystemSession.getInstance().getDevice_id(), entry.getHold_temp(), entry.getHold(), entry.getTemp_unit(),
                new TempResult());
        // Buttons, images and schedule stay hidden while waiting; TempResult calls updataUI to
        // show the right ones again.
        ll_button.setVisibility(View.GONE);
        ll_image.setVisibility(View.GONE);
        flt.setVisibility(View.GONE);
    }

    /**
     * Get data of scheduled temp
     */
    private void sendPeriod_items() {
        ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
        // Passes a fixed "2" and the current unit. PeriodItemsResult uses the Context constructor,
        // so this request does not turn the spinner on, though its succeed turns it off.
        requestHandle = client.period_items(SystemSession.getInstance().getDevice_id(), "2", entry.getTemp_unit(), new PeriodItemsResult());
    }

    /**
     * Popup menu item clicks
     */
    private class TitlePopupListener implements
            DeviceTitlePopup_Right.OnItemOnClickListener {
        @Override
        public void onItemClick(ActionItem item, int position) {
            // Positions follow the order of the addAction calls in DataInit.
            switch (position) {
                case 0:
                    NetProgressBar.initProgressBar(Set610_DeviceActivity.this);
                    NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
                    // Must be set before the request so that PeriodItemsResult opens
                    // ProgrammingActivity once the schedule is loaded.
                    isClickTimeSet = true;
                    sendPeriod_items();
                    break;
                case 1:
                    startActivity(new Intent(Set610_DeviceActivity.this, Mode_SetActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(Set610_DeviceActivity.this, Data_TimeActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(Set610_DeviceActivity.this, Temperature_SetActivity.class));
                    break;
                case 4:
                    NetProgressBar.initProgressBar(Set610_DeviceActivity.this);
                    NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
                    ClientRequestInterface cliengt = ClientRequestImp.getInstance(getApplicationContext());
                    // Sends device id, model and the firmware value from entry; FirewareResult
                    // stores the returned version and opens System_Update.
                    requestHandle = cliengt.fireware(SystemSession.getInstance().getDevice_id(),
                            SystemSession.getInstance().getModel(), entry.getFireware(), new FirewareResult());
                    break;
            }
        }
    }

    /**
     * Device parameter
     */
    private class StatusResult extends Result {
        @Override
        public void succeed(final JSONObject result) {
            try {//Parsing operation for this result.
                // Replaces entry with a newly parsed object, saves it through Share_device,
                // redraws, then chains the schedule request so flt matches the new status. It does
                // not call super.succeed, so the spinner stays on until the chained response turns
                // it off. Any exception is only logged, and then no schedule is requested.
                entry = SystemDeviceEntry.deviceEntry(result);
                Share_device sd = new Share_device();
                sd.savaDeviceInfo(Set610_DeviceActivity.this, entry);// saving data.
                updataUI(); //update data.
                sendPeriod_items();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hold method
     */
    private class TempResult extends Result {
        @Override
        public void netFailing(final String result) {
            super.netFailing(result);
            // Puts back the hold value saved before the request, so the redraw shows the hold
            // state from before the request. Clearing HoldMode stops a later failure from
            // reapplying it.
            if(HoldMode!=null){
                entry.setHold(HoldMode);
                HoldMode = null;
            }
            updataUI();
        }

        @Override
        public void dataError(final int errorCode, final String result) {
            super.dataError(errorCode, result);
            // Same rollback for a server-reported error; the base Result also closes the activity
            // for error code 200.
            if(HoldMode!=null){
                entry.setHold(HoldMode);
                HoldMode = null;
            }
            updataUI();
        }

        @Override
        public void succeed(final JSONObject result) {
            super.succeed(result);
            try {//Parsing operation for this result.
                // The device's returned hold temperature, current temperature and hold state
                // replace the local values. The redraw also resets the blue set-point colour
                // through updataTemp.
                entry.setHold_temp(result.getString("hold_temp"));
                entry.setTemp(result.getString("temp"));
                entry.setHold(result.getString("hold"));
                updataUI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Data of week time frame
     */
    private class PeriodItemsResult extends Result {

        public PeriodItemsResult() {
            super(Set610_DeviceActivity.this);
        }

        @Override
        public void succeed(final JSONObject result) {
            super.succeed(result);
            try {
                entry.setPeriod(result.getString("period"));
                entry.setTemp_unit(result.getString("unit"));
                if (deviceTimeConfig == null)
                    deviceTimeConfig = DeviceTimeConfig.getInstance();
                // Clearing first stops days from collecting frames across repeated status
                // refreshes.
                deviceTimeConfig.Clear();
                // Days 1 to 7 are read from keys items1 to items7. A missing key or bad array
                // throws JSONException, which is logged, and the rest is skipped, including the
                // flt update.
                for (int l = 1; l <= 7; l++) {// DAY OF WEEK
                    String items = result.getString("items" + l);
                    JSONArray js = new JSONArray(items);
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject jt = js.getJSONObject(i);
                        DayTimeConfig d = deviceTimeConfig.getWeek(l);
                        // One array element can expand into several time frames, all added to that
                        // day.
                        List<TimeConfigSeeModel> times = TimeConfigSeeModel.programmingEntry(jt);
                        d.AddTimeframe(times);
                    }
                }
                // Sorted once, after all seven days are filled.
                deviceTimeConfig.sort();//sort the time frames
                if (isClickTimeSet) {
                    startActivity(new Intent(Set610_DeviceActivity.this, ProgrammingActivity.class));
                    isClickTimeSet = false;
                }else {
                    // Picks the day given by the singleton entry's period_week and hands it, with
                    // that singleton entry, to flt.
                    DayTimeConfig dt = deviceTimeConfig.getWeek(Integer.valueOf(SystemDeviceEntry.getInstance().getPeriod_week()));
                    SystemDeviceEntry entry = SystemDeviceEntry.getInstance();
                    int htemp = Integer.valueOf(entry.getTemp_high());
                    int ltemp = Integer.valueOf(entry.getTemp_low());
                    flt.setData(dt, entry);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get the firmware version
     */
    private class FirewareResult extends Result {

        @Override
        public void succeed(final JSONObject result) {
            super.succeed(result);
            try {
                // A missing version key throws JSONException, which is logged, and the update
                // screen is not opened.
                SystemSession.getInstance().setSystemVersion(result.getString("version"));// save the firmware version
                startActivity(new Intent(Set610_DeviceActivity.this, System_Update.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class Result extends BaseResult {
        /**
         * This constructor turns the spinner on as the request is built; the Context constructor
         * below does not.
         */
        public Result() {
            super(Set610_DeviceActivity.this);
            setRegisterState(true);
        }

        public Result(Context context) {
            super(context);
        }

        @Override
        public void succeed(final JSONObject result) {
            super.succeed(result);
            // Each outcome turns the spinner off; a subclass that overrides a callback without
            // calling super skips this.
            setRegisterState(false);
        }

        @Override
        public void netFailing(final String result) {
            super.netFailing(result);
            setRegisterState(false);
        }

        @Override
        public void dataError(final int errorCode, final String result) {
            super.dataError(errorCode, result);
            setRegisterState(false);
            // Error code 200 closes the activity after the base handling.
            if (errorCode == 200) {
                finish();
            }
        }
    }

}
