/*
 * Registers native handlers with a JSInteraction bridge so that web page calls, named by action
 * strings, run against the Activity given to the constructor. The actions cover local storage,
 * toast, vibration, prompt and action-sheet dialogs, date and time pickers, a print chooser and
 * several others. Nothing is registered until bind is called; each addJsResolver call pairs an
 * action name with a JSResolverFactory whose create method builds a fresh JsResolver subclass for
 * a task id. Every onJsCall here returns null and answers, if at all, through setResult,
 * setResultKeyValue or setError, which the dialog handlers call later from their button, date,
 * time or cancel listeners. The Activity is the one piece of state the handlers share.
 */
package com.base.library.view.webview.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.base.library.utils.DeviceTools;
import com.base.library.utils.ResUtil;
import com.base.library.utils.WebLocalStrorageUtits;
import com.base.library.view.webview.js.entity.ParamActionSheet;
import com.base.library.view.webview.js.entity.ParamAlert;
import com.base.library.view.webview.js.entity.ParamConfirm;
import com.base.library.view.webview.js.entity.ParamLocalData;
import com.base.library.view.webview.js.entity.ParamLocalStorage;
import com.base.library.view.webview.js.entity.ParamLocalStorageGet;
import com.base.library.view.webview.js.entity.ParamOfflineImage;
import com.base.library.view.webview.js.entity.ParamOnlineText;
import com.base.library.view.webview.js.entity.ParamOpenActivity;
import com.base.library.view.webview.js.entity.ParamPrintHtml;
import com.base.library.view.webview.js.entity.ParamSelectTime;
import com.base.library.view.webview.js.entity.ParamShare;
import com.base.library.view.webview.js.entity.ParamText;
import com.base.library.view.webview.js.entity.ParamTimeFormat;
import com.base.library.view.webview.js.entity.ParamUserTrack;
import com.base.library.view.webview.js.entity.ParamVibarate;
import com.elvishew.xlog.XLog;
import com.glufine.hospital.glufinelibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundRequests implements JSInteraction.OnRequestSavedListener {
    private static final String TAG = BackgroundRequests.class.getSimpleName();

    /**
     * Serves as the Context for every Toast, Vibrator lookup and dialog the resolvers create;
     * dialogs in particular need an Activity rather than an application Context.
     */
    private Activity mActivity;
    /**
     * Assigned by bind and otherwise null; the resolvers themselves do not read this field.
     */
    private JSInteraction jsInteraction;
    private Dialog progressDialog;

    /**
     * Only stores the Activity; no resolver is registered until bind runs.
     */
    public BackgroundRequests(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Registers one factory per action name on the given bridge. Each create call returns a new
     * anonymous resolver, so fields declared inside a resolver, such as a picker dialog and its
     * date format, belong to that one instance and are not shared between calls. The boolean
     * passed to each JsResolver constructor is fixed per action here and is not interpreted in
     * this class.
     */
    public void bind(JSInteraction jsInteraction) {
        this.jsInteraction = jsInteraction;
        jsInteraction.addJsResolver("util.localStorage.setItem", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamLocalStorage>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamLocalStorage entity) {
                        // Stores the page's name and value pair through the web-side preference
                        // utility; nothing is put into a result.
                        WebLocalStrorageUtits.setAccountSharePreferencesString4Web(entity.getName(), entity.getValue());
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("util.localStorage.getItem", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamLocalStorageGet>(false) {
                    @Override
                    protected JSONObject onJsCall(ParamLocalStorageGet entity) {
                        // Reads the stored string for the name, passing "" as the fallback
                        // argument, and wraps it as {"value": ...} for setResult.
                        String ret = WebLocalStrorageUtits.getAccountSharePreferencesString4Web(entity.getName(), "");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("value", ret);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The answer goes through setResult, not the return value, which stays
                        // null as in every resolver in this class.
                        setResult(jsonObject);
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("util.localStorage.removeItem", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamLocalStorageGet>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamLocalStorageGet entity) {
                        // Removes only the entry for the given name; the clear action below takes
                        // no parameter entity (Void).
                        WebLocalStrorageUtits.removeByJs(entity.getName());
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("util.localStorage.clear", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<Void>(true) {
                    @Override
                    protected JSONObject onJsCall(Void entity) {
                        WebLocalStrorageUtits.clearJs();
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("device.notification.toast", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamText>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamText entity) {
                        // LENGTH_LONG is fixed; the page controls only the text.
                        Toast.makeText(mActivity, entity.getText(), Toast.LENGTH_LONG).show();
                        return null;
                    }
                };
            }
        });
        jsInteraction.addJsResolver("device.notification.vibrate", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamVibarate>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamVibarate entity) {
                        // Duration in milliseconds, 500 unless the page sends a positive value: a
                        // null entity or a duration of 0 keeps 500, while a duration of 1200
                        // vibrates for 1200.
                        int vibrateTime = 500;
                        if (entity != null) {
                            if (entity.getDuration() > 0) {
                                vibrateTime = entity.getDuration();
                            }
                        }
                        // The Vibrator is fetched from the Activity's system services on each
                        // call; vibrate(long) takes the duration in milliseconds.
                        Vibrator mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        mVibrator.vibrate(vibrateTime);
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("device.notification.alert", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamAlert>(false) {
                    @Override
                    protected JSONObject onJsCall(ParamAlert entity) {
                        return null;
                    }
                };
            }
        });
        // Shows a one-line text prompt and answers with the button pressed and the text typed.
        jsInteraction.addJsResolver("device.notification.prompt", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamConfirm>(false) {

                    // Builds {"buttonIndex": n, "value": text} and hands it to setResult; it is
                    // called from the dialog buttons, never from onJsCall directly.
                    private void sendToJs(int buttonIndex, String value) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("buttonIndex", buttonIndex);
                            jsonObject.put("value", value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setResult(jsonObject);
                    }

                    @Override
                    protected JSONObject onJsCall(ParamConfirm entity) {
                        // Single-line input, so the prompt holds one line of text.
                        final EditText editText = new EditText(mActivity);
                        editText.setSingleLine(true);

                        // Characters the filter rejects: the single quote and the double quote.
                        final List<Character> forbiddenChars = new ArrayList<Character>();
                        forbiddenChars.add('\'');
                        forbiddenChars.add('"');

                        // InputFilter semantics: returning "" replaces the whole inserted span
                        // with nothing, and returning null accepts it unchanged. So a typed quote
                        // is ignored, and pasting a chunk that contains a quote anywhere, such as
                        // ab"c, inserts none of its characters, not just the quote.
                        editText.setFilters(new InputFilter[]{new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // Disallow '"' and "'" characters
                                for (int i = start; i < end; i++) {
                                    if (forbiddenChars.contains(source.charAt(i))) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                        }});

                        // Not cancelable, so the back key or an outside touch cannot close it and
                        // the user must pick a button. getButtonLabels() must hold at least two
                        // entries: index 1 labels the positive button and index 0 the negative
                        // one, and the reported buttonIndex follows the same numbering.
                        new AlertDialog.Builder(mActivity)
                                .setTitle(entity.getTitle())
                                .setCancelable(false)
                                .setMessage(entity.getMessage())
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setView(editText)
                                .setPositiveButton(entity.getButtonLabels()[1], new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismiss first, then read the text; the positive button
                                        // reports index 1 with the typed value.
                                        dialog.dismiss();
                                        String inputValue = editText.getText().toString();
                                        sendToJs(1, inputValue);
                                    }
                                })
                                .setNegativeButton(entity.getButtonLabels()[0], new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The negative button (index 0) still reports whatever
                                        // text was typed, so the page must use buttonIndex to tell
                                        // acceptance from refusal.
                                        dialog.dismiss();
                                        String inputValue = editText.getText().toString();
                                        sendToJs(0, inputValue);
                                    }
                                }).show();
                        return null;
                    }
                };
            }
        });
        // Shows a list of options plus a cancel button and answers with the chosen position.
        jsInteraction.addJsResolver("device.notification.actionSheet", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamActionSheet>(false) {

                    // Wraps the chosen position as {"buttonIndex": index} for setResult; -1 stands
                    // for any way of leaving without choosing.
                    void selectIndex(int index) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("buttonIndex", index);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setResult(jsonObject);
                    }

                    @Override
                    protected JSONObject onJsCall(ParamActionSheet entity) {
                        // Unlike the prompt, this sheet is cancelable: the back key or an outside
                        // touch goes through the cancel listener and reports -1, the same as the
                        // cancel button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                                .setTitle(entity.getTitle())
                                .setCancelable(true)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        selectIndex(-1);
                                    }
                                })
                                .setSingleChoiceItems(entity.getOtherButtons(), -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the zero-based position in getOtherButtons(),
                                        // so the first item reports 0 and the third 2. The
                                        // explicit dismiss closes the sheet on tap, since a
                                        // single-choice list otherwise stays open.
                                        dialog.dismiss();
                                        selectIndex(which);
                                    }
                                })
                                .setNegativeButton(entity.getCancelButton(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Tapping the cancel button reports -1; AlertDialog
                                        // buttons dismiss the dialog on their own, so no dismiss
                                        // call is needed here.
                                        selectIndex(-1);
                                    }
                                });
                        builder.show();
                        return null;
                    }
                };
            }
        });
        jsInteraction.addJsResolver("device.notification.hidePreloader", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<Void>(true) {
                    @Override
                    protected JSONObject onJsCall(Void entity) {
                        // Hides the loading indicator by delegating to showLoading with show set
                        // to false.
                        showLoading(false, "");
                        return null;
                    }
                };
            }
        });

        // Date picker answered as {"value": formatted date}; one pattern both parses the page's
        // initial value and formats the picked date.
        jsInteraction.addJsResolver("biz.util.datepicker", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamTimeFormat>(false) {
                    // Held as a field rather than a local so the date-set listener, created before
                    // the assignment completes, can call dialog.dismiss().
                    private DatePickerDialog dialog;
                    private SimpleDateFormat dateFormat;

                    @Override
                    protected JSONObject onJsCall(ParamTimeFormat entity) {
                        // SimpleDateFormat uses the default locale; an invalid pattern throws
                        // IllegalArgumentException here, before any dialog exists.
                        dateFormat = new SimpleDateFormat(entity.getFormat());
                        Date currentDate;
                        // Starts from now; this is also the date shown when the page sends no
                        // value.
                        currentDate = new Date();
                        if (!TextUtils.isEmpty(entity.getValue())) {
                            try {
                                if (!TextUtils.isEmpty(entity.getValue())) {
                                    currentDate = dateFormat.parse(entity.getValue());
                                }
                            } catch (ParseException e) {
                                // An unparsable value is only logged, so the picker opens on the
                                // current date instead of failing the call.
                                e.printStackTrace();
                            }
                        }
                        // Final so the listener can reuse it; setting year, month and day later
                        // keeps the time of day taken from the parsed value or from now.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(currentDate);
                        dialog = new DatePickerDialog(mActivity,
                                AlertDialog.THEME_HOLO_LIGHT,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // DatePicker months are zero-based like Calendar.MONTH, so
                                        // they pass straight through: picking the third month
                                        // gives monthOfYear 2, which a pattern with MM formats as
                                        // 03.
                                        calendar.set(year, monthOfYear, dayOfMonth);
                                        String value = dateFormat.format(calendar.getTime());
                                        setResultKeyValue("value", value);
                                        dialog.dismiss();
                                    }
                                },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        // The back key and an outside touch cannot close the picker; cancellations
                        // that do happen reach the cancel listener below.
                        dialog.setCancelable(false);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancellation is reported as an error whose message is the
                                // Chinese word for "error", not as an empty result.
                                setError("错误");
                            }
                        });
                        dialog.show();
                        return null;
                    }
                };
            }
        });

        // Same flow as biz.util.datepicker, but format and value sit one level down in
        // entity.getParams(), and after the dialog is shown some picker columns are hidden when
        // the format is exactly yyyy-MM or yyyy.
        jsInteraction.addJsResolver("biz.util.datepickerNew", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamSelectTime>(false) {
                    private DatePickerDialog dialog;
                    private SimpleDateFormat dateFormat;

                    @Override
                    protected JSONObject onJsCall(ParamSelectTime entity) {
                        // getParams() must be non-null; its format builds the SimpleDateFormat as
                        // in biz.util.datepicker.
                        dateFormat = new SimpleDateFormat(entity.getParams().getFormat());
                        Date currentDate;
                        currentDate = new Date();
                        if (!TextUtils.isEmpty(entity.getParams().getValue())) {
                            try {
                                if (!TextUtils.isEmpty(entity.getParams().getValue())) {
                                    currentDate = dateFormat.parse(entity.getParams().getValue());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(currentDate);
                        dialog = new DatePickerDialog(mActivity,
                                AlertDialog.THEME_HOLO_LIGHT,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        calendar.set(year, monthOfYear, dayOfMonth);
                                        String value = dateFormat.format(calendar.getTime());
                                        setResultKeyValue("value", value);
                                        dialog.dismiss();
                                    }
                                },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.setCancelable(false);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                setError("错误");
                            }
                        });
                        dialog.show();

                        // Runs after show() because the dialog's content is built when it is first
                        // shown; the search walks the decor view to reach the DatePicker inside
                        // it.
                        DatePicker dp = findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
                        int SDKVersion = DeviceTools.getSDK();
                        // Hide the day (and month) columns of the picker depending on the format and SDK version
                        if (entity.getParams().getFormat().equals("yyyy-MM")) {
                            // The child indices are positions in the picker's internal view tree,
                            // which differs by SDK level, so each branch uses its own path. Levels
                            // from HONEYCOMB through ICE_CREAM_SANDWICH match neither test and
                            // keep every column. Matching uses equals on the full pattern, so
                            // yyyy-MM-dd or yyyy/MM show all columns.
                            if (SDKVersion < Build.VERSION_CODES.HONEYCOMB) {
                                ((ViewGroup) dp.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                            } else if(SDKVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                                ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                            }
                        } else if (entity.getParams().getFormat().equals("yyyy")) {
                            // The yyyy case hides two children along the same paths where the
                            // yyyy-MM case hides one.
                            if (SDKVersion < Build.VERSION_CODES.HONEYCOMB) {
                                ((ViewGroup) dp.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                ((ViewGroup) dp.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                            } else if(SDKVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                                ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                            }
                        }
                        // The result is sent later by the date-set listener, or as an error by the
                        // cancel listener.
                        return null;
                    }
                };
            }
        });

        // Time picker in 24-hour mode, answered as {"value": formatted time}.
        jsInteraction.addJsResolver("biz.util.timepicker", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamTimeFormat>(false) {
                    private TimePickerDialog dialog;
                    private SimpleDateFormat dateFormat;

                    @Override
                    protected JSONObject onJsCall(ParamTimeFormat entity) {
                        // One pattern parses the initial value and formats the picked time.
                        dateFormat = new SimpleDateFormat(entity.getFormat());
                        Date currentDate;
                        currentDate = new Date();
                        if (!TextUtils.isEmpty(entity.getValue())) {
                            try {
                                if (!TextUtils.isEmpty(entity.getValue())) {
                                    currentDate = dateFormat.parse(entity.getValue());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // Unlike the date pickers, an unparsable initial value fails the
                                // call with ERROR_BAD_ARGUMENT and no dialog opens; the early
                                // return keeps the picker from appearing after the error.
                                setError("ERROR_BAD_ARGUMENT");
                                return null;
                            }
                        }
                        // The default time zone matches the one SimpleDateFormat parsed in, so the
                        // hour and minute shown are those in the page's string.
                        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        calendar.setTime(currentDate);
                        dialog = new TimePickerDialog(mActivity,
                                AlertDialog.THEME_HOLO_LIGHT,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                                        // Only hour and minute change; date, seconds and
                                        // milliseconds stay as parsed or as now. With pattern
                                        // HH:mm, picking hour 14 and minute 5 gives "14:05".
                                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                                        calendar.set(Calendar.MINUTE, min);
                                        String value = dateFormat.format(calendar.getTime());
                                        setResultKeyValue("value", value);
                                        dialog.dismiss();
                                    }
                                },
                                calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE),
                                true);//true：24小时制
                        // As with the date pickers, only a cancel that reaches the listener
                        // reports the error.
                        dialog.setCancelable(false);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                setError("错误");
                            }
                        });
                        dialog.show();

                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("biz.util.datetimepicker", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(final String taskId) {
                return new JSInteraction.JsResolver<ParamTimeFormat>(false) {
                    private AlertDialog dialog;
                    private SimpleDateFormat dateFormat;

                    @Override
                    protected JSONObject onJsCall(ParamTimeFormat entity) {
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("online.text", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamOnlineText>(false) {
                    @Override
                    protected JSONObject onJsCall(ParamOnlineText entity) {
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("offline.text", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamOnlineText>(false) {
                    @Override
                    protected JSONObject onJsCall(ParamOnlineText entity) {
                        // A URL that is null or empty fails with one resource message; a present
                        // URL with no JSON object fails with another.
                        if (entity.getUrl() != null && !entity.getUrl().isEmpty()) {
                            if (entity.getJsonObj() == null) {
                                setError(ResUtil.getStringRes(R.string.qingqiushujubunengweikong));
                            } else {
                                entity.getFunctionType();
                            }
                        } else {
                            setError(ResUtil.getStringRes(R.string.qingqiudizhibunengweikong));
                        }
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("offline.image", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamOfflineImage>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamOfflineImage entity) {
                        // A null or empty image path is reported through setError; a present path
                        // produces no result here.
                        if (entity.getImagePath() == null || entity.getImagePath().isEmpty()) {
                            setError(ResUtil.getStringRes(R.string.zhaopianshujuweikong));
                        }
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("internal.data.call", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamLocalData>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamLocalData entity) {

                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("biz.util.share", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamShare>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamShare entity) {
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("biz.util.open", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamOpenActivity>(false) {
                    @Override
                    protected JSONObject onJsCall(ParamOpenActivity entity) {

                        boolean validType = false;
                        String type = entity.getName();

                        if (validType) {
                            setResult(null);
                        } else {
                            setError("ERROR_BAD_ARGUMENT");
                        }
                        return null;
                    }
                };
            }
        });
        jsInteraction.addJsResolver("biz.util.usertrack", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<ParamUserTrack>(true) {
                    @Override
                    protected JSONObject onJsCall(ParamUserTrack entity) {
                        // Logs at error level on every call and otherwise does nothing.
                        XLog.e(TAG, "JSTaskTypes.USER_TRACK is not supported now!");
                        return null;
                    }
                };
            }
        });
        jsInteraction.addJsResolver("device.geolocation.get", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<Void>(false) {
                    @Override
                    protected JSONObject onJsCall(Void entity) {
                        return null;
                    }
                };
            }
        });

        jsInteraction.addJsResolver("biz.navigation.logOut", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return new JSInteraction.JsResolver<Void>(true) {
                    @Override
                    protected JSONObject onJsCall(Void entity) {
                        return null;
                    }
                };
            }
        });

        // Offers a choice between the system print service and sharing to a third-party printing
        // app; either choice, or a cancel, answers with setResult(null).
        jsInteraction.addJsResolver("biz.util.printHtml", new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver<ParamPrintHtml> create(String taskId) {
                return new JSInteraction.JsResolver<ParamPrintHtml>(false) {
                    @Override
                    protected JSONObject onJsCall(ParamPrintHtml entity) {
                        // Below KITKAT the call fails at once with a Chinese message saying
                        // printing needs Android 4.4 or later; returning here skips the dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            setError("抱歉，安卓系统版本低于4.4，无法打印");
                            return null;
                        }
                        // Copied into a final local so the item listener can pass it on as the
                        // print job name.
                        final String title = entity.getTitle();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                                .setCancelable(true)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancel is not an error: it answers with a null result,
                                        // just like a completed choice.
                                        setResult(null);
                                    }
                                })
                                .setItems(new String[]{"通过系统打印服务", "分享到第三方打印"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 0 is the system print service, so which == 0 sets
                                        // isBuildInPrint, and item 1 passes false. The result is
                                        // sent after print returns.
                                        dialog.dismiss();
                                        print(which == 0, title);
                                        setResult(null);
                                    }
                                });
                        builder.show();
                        return null;
                    }

                    private void print(boolean isBuildInPrint, String jobName) {
                    }
                };
            }
        });
    }

    /**
     * Depth-first search for the first DatePicker under group in child order, recursing into each
     * nested ViewGroup; returns null for a null group or when none is found.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    // A null from a subtree means keep scanning the remaining siblings rather than
                    // stopping.
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    @Override
    public void onRequestSaved(int requestId, String actionType, String originalUrl) {
    }

    private void saveOperatorRecord(long requestId, String actionType, String actionContext, String originalUrl) {
    }

    public void showLoading(boolean show, String loaddingMsg) {
    }
}
