package com.quararia.icar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The host's part of a run under Robolectric: what Android does around the app (it starts the activities
 * and services the app asks for, hands results back, lets time pass) and the user's finger (type, tap,
 * back, grant...). It supplies nothing the app itself should hold. Used by {@link AppRun} for steps files
 * and by the job tests.
 *
 * Steps: type ID TEXT (as a keyboard: the field's input type filters it) | tap ID-or-TEXT-or-LABEL (in the shown popup, dialog or screen; LABEL: a content
 * description or String tag) | back | wait TEXT [SECONDS] | dialog BUTTON-TEXT |
 * grant PERMISSION | deny PERMISSION | wifi SSID | location LAT LNG | sleep SECONDS | show | # comment |
 * marker N-or-TEXT (a finger on the map's Nth marker, 1 the first added, or the one whose extra info mentions TEXT) |
 * result [URI] (another app (camera, album, crop) answers the app's last request to it, see {@link #answer})
 */
public class Host {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services =
            new java.util.HashMap<>();
    private int serviceStarts;
    private static final String PERMISSIONS_ACTION = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private Intent permissionRequest;
    private Activity permissionAsker;
    private final java.util.Set<String> decided = new java.util.HashSet<>();
    private String lastToast;

    /**
     * Each run is a new process, as on a device: the app's static session holders that an earlier run in
     * this JVM filled (customer, car, device, car list, shop token, the list of open activities) start
     * empty again.
     */
    public Host() {
        com.quararia.icar.util.CloseActivityClass.activityList.clear();
        for (java.lang.reflect.Field f : com.quararia.icar.application.MainApplication.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)) continue;
            try {
                f.setAccessible(true);
                if (f.getType() == android.arch.lifecycle.MediatorLiveData.class) {
                    f.set(null, new android.arch.lifecycle.MediatorLiveData<>());
                } else if (f.getName().equals("shopToken") || f.getName().equals("carList")) {
                    f.set(null, null);
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        imagesFromServer();
    }

    /**
     * The phone's network reaches this machine: the images Glide fetches come from icar.server (the backend
     * stand-in's object store), keeping their path, as the app's OkHttp clients do through ServerInterceptor.
     */
    private static void imagesFromServer() {
        String server = System.getProperty(com.quararia.icar.util.ServerInterceptor.PROPERTY);
        if (server == null) return;
        com.bumptech.glide.Glide.get(application()).getRegistry().replace(com.bumptech.glide.load.model.GlideUrl.class,
                java.io.InputStream.class, new com.bumptech.glide.load.model.ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream>() {
            @Override
            public com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream> build(
                    com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
                return new com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream>() {
                    @Override
                    public LoadData<java.io.InputStream> buildLoadData(com.bumptech.glide.load.model.GlideUrl url, int width, int height,
                            com.bumptech.glide.load.Options options) {
                        java.net.URI u = java.net.URI.create(url.toStringUrl());
                        String local = server + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
                        return new LoadData<>(url, new com.bumptech.glide.load.data.HttpUrlFetcher(new com.bumptech.glide.load.model.GlideUrl(local), 2500));
                    }

                    @Override
                    public boolean handles(com.bumptech.glide.load.model.GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Starts the launcher activity as Android does and lets it settle. */
    public Host launch() throws InterruptedException {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), "com.quararia.icar.ui.SplashActivity"));
    }

    /** Starts an activity with the intent its starter sends. */
    public Host start(Intent intent) throws InterruptedException {
        push(intent, -1);
        settle(2000);
        return this;
    }

    /** From the launcher through the login screen to MainActivity, as a user does. */
    public Host login(String account, String password) throws Exception {
        launch();
        waitFor("登录", 10);
        step("type et_account " + account);
        step("type et_password " + password);
        step("tap cb");
        step("tap bt_login");
        for (int i = 0; i < 100 && !top().getClass().getSimpleName().equals("MainActivity"); i++) settle(100);
        return this;
    }

    public Host login() throws Exception {
        return login("13800000001", "123456");
    }

    /** Waits until a text shows (bounded); true if it did. */
    public boolean waitFor(String text, int seconds) throws InterruptedException {
        long until = System.currentTimeMillis() + 1000L * seconds;
        while (!texts().contains(text) && System.currentTimeMillis() < until) settle(200);
        return texts().contains(text);
    }

    /** Finishes every activity and stops every service the run started. */
    public void close() {
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> s : services.values()) s.destroy();
        services.clear();
    }

    public void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "type": {
                String[] a = arg.split("\\s+", 2);
                View v = byId(a[0]);
                if (!(v instanceof TextView)) throw new AssertionError("no text view " + a[0]);
                ((TextView) v).setText("");
                // a keyboard types through the field's input connection, so its input type filters what it takes
                android.view.inputmethod.InputConnection keyboard = v.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
                if (keyboard != null) keyboard.commitText(a.length > 1 ? a[1] : "", 1);
                else ((TextView) v).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "tap": {
                View v = byId(arg);
                if (v == null) v = byText(arg, roots());
                if (v == null) v = byLabel(arg, roots());
                if (v == null) throw new AssertionError("nothing to tap: " + arg);
                click(v);
                break;
            }
            case "drag": {  // a finger draws a stroke across the view: down, moves and up
                View v = byId(arg);
                if (v == null) throw new AssertionError("nothing to drag on: " + arg);
                long t = android.os.SystemClock.uptimeMillis();
                for (int i = 0; i <= 10; i++) {
                    int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    float x = v.getWidth() * (0.2f + 0.06f * i), y = v.getHeight() * (0.3f + 0.04f * i);
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, action, x, y, 0));
                }
                break;
            }
            case "dialog": {
                Dialog d = dialog();
                View v = d == null ? null : byText(arg, List.of(d.getWindow().getDecorView()));
                if (v == null) throw new AssertionError("no dialog button " + arg);
                click(v);
                break;
            }
            case "back":   // a focusable popup takes the back key and closes
                if (popup() != null && popup().isFocusable()) popup().dismiss();
                else top().onBackPressed();
                break;
            case "wait": {
                String[] a = arg.split("\\s+(?=\\d+$)");
                if (!waitFor(a[0], a.length > 1 ? Integer.parseInt(a[1]) : 10)) System.out.println("!! not shown in time: " + a[0]);
                break;
            }
            case "grant":
            case "deny": {
                String perm = arg.contains(".") ? arg : "android.permission." + arg;
                boolean grant = w[0].equals("grant");
                if (grant) shadowOf(application()).grantPermissions(perm);
                else shadowOf(application()).denyPermissions(perm);
                decided.add(perm);
                follow();
                if (permissionRequest != null && allDecided(decided)) answerPermissions();
                break;
            }
            case "wifi":
                joinWifi(arg);
                break;
            case "location": {
                String[] a = arg.split("\\s+");
                LocationManager lm = (LocationManager) application().getSystemService(Context.LOCATION_SERVICE);
                for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location l = new Location(provider);
                    l.setLatitude(Double.parseDouble(a[0]));
                    l.setLongitude(Double.parseDouble(a[1]));
                    l.setTime(System.currentTimeMillis());
                    shadowOf(lm).setLastKnownLocation(provider, l);
                    shadowOf(lm).simulateLocation(l);
                }
                break;
            }
            case "result":
                answer(arg.isEmpty() ? null : android.net.Uri.parse(arg));
                break;
            case "sleep":
                settle((long) (Double.parseDouble(arg) * 1000));
                return;
            case "show":
                return;
            case "marker":
                tapMarker(arg);
                break;
            default:
                throw new AssertionError("unknown step: " + line);
        }
        settle(1500);
    }

    /** Touches the map view where the marker is drawn; the map stand-in hit-tests the touch as the SDK does. */
    @SuppressWarnings("unchecked")
    private void tapMarker(String which) throws ReflectiveOperationException {
        List<View> maps = new ArrayList<>();
        collectMaps(top().getWindow().getDecorView(), maps);
        for (View view : maps) {
            com.baidu.mapapi.map.BaiduMap map = view instanceof com.baidu.mapapi.map.MapView
                    ? ((com.baidu.mapapi.map.MapView) view).getMap() : ((com.baidu.mapapi.map.TextureMapView) view).getMap();
            java.lang.reflect.Field f = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("overlays");
            f.setAccessible(true);
            int n = 0;
            for (Object o : new ArrayList<>((List<Object>) f.get(map))) {
                if (!(o instanceof com.baidu.mapapi.map.Marker)) continue;
                com.baidu.mapapi.map.Marker m = (com.baidu.mapapi.map.Marker) o;
                android.os.Bundle extra = m.getExtraInfo();
                boolean hit = which.matches("\\d+") ? ++n == Integer.parseInt(which)
                        : extra != null && extra.keySet().stream().anyMatch(k -> String.valueOf(extra.get(k)).contains(which));
                if (!hit) continue;
                android.graphics.Point p = map.getProjection().toScreenLocation(m.getPosition());
                for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
                }
                return;
            }
        }
        throw new AssertionError("no marker " + which);
    }

    private static void collectMaps(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof com.baidu.mapapi.map.MapView || v instanceof com.baidu.mapapi.map.TextureMapView) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectMaps(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lets time pass on the main looper (as on a device) and follows started and finished activities. */
    public void settle(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (!stack.isEmpty()) computeScrolls(top().getWindow().getDecorView());
            follow();
            if (ShadowToast.getTextOfLatestToast() != null) lastToast = ShadowToast.getTextOfLatestToast();
            Thread.sleep(15);   // background threads (OkHttp's) answer in real time
        }
    }

    /**
     * A device's frame draws the shown views, and drawing runs each one's computeScroll, which moves a
     * sliding drawer or a scroller on; Robolectric draws no frames, so the host runs them.
     */
    private static void computeScrolls(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    private void follow() {
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            ComponentName c = next.intent.getComponent();
            if (c == null && PERMISSIONS_ACTION.equals(next.intent.getAction())) {
                permissionRequest = next.intent;
                permissionAsker = top();
                if (allDecided(java.util.Collections.<String>emptySet())) answerPermissions();   // Android answers at once for granted ones
                continue;
            }
            if (c == null || !c.getPackageName().equals(app())) {
                System.out.println("-> intent for another app: " + next.intent);
                outside = next;
                outsideFrom = top();
                continue;
            }
            push(next.intent, next.requestCode);
        }
        Intent service;
        while ((service = shadowOf(application()).getNextStartedService()) != null) {
            startService(service);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            Activity finished = done.get();
            done.pause().stop().destroy();
            if (stack.isEmpty()) break;
            if (requestCode >= 0) {
                shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** Whether the user has answered each permission asked for (granted ones are not asked again). */
    private boolean allDecided(java.util.Set<String> denied) {
        for (String p : permissionRequest.getStringArrayExtra(PERMISSIONS_NAMES)) {
            if (application().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && !denied.contains(p)) return false;
        }
        return true;
    }

    /** The system's permission screen answers the request the app made, as the user chose. */
    private void answerPermissions() {
        String[] names = permissionRequest.getStringArrayExtra(PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) results[i] = application().checkSelfPermission(names[i]);
        Intent answer = new Intent().putExtra(PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        Intent request = permissionRequest;
        permissionRequest = null;
        shadowOf(permissionAsker).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private ShadowActivity.IntentForResult outside;
    private Activity outsideFrom;

    /**
     * The other app the app last started for a result (camera, album, crop: an implicit intent) answers
     * RESULT_OK as it would: it writes a picture to the intent's EXTRA_OUTPUT if it names one and answers
     * that Uri; an album answers a picture of its own (or the given Uri) as the data.
     */
    public void answer(android.net.Uri data) throws java.io.IOException {
        if (outside == null || outsideFrom != top()) throw new AssertionError("no request to another app open");
        android.net.Uri output = outside.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (data == null) {
            data = output != null ? output : android.net.Uri.fromFile(new java.io.File(application().getCacheDir(), "picked.jpg"));
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888);
            java.io.File file = "file".equals(data.getScheme()) ? new java.io.File(data.getPath()) : null;
            if (file != null && file.getParentFile() != null) file.getParentFile().mkdirs();
            try (java.io.OutputStream out = file != null ? new java.io.FileOutputStream(file)
                    : application().getContentResolver().openOutputStream(data)) {
                picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ShadowActivity.IntentForResult request = outside;
        outside = null;
        shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(data));
    }

    /** The phone joins a Wi-Fi network: its connection info and the sticky broadcast Android sends. */
    public static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf((WifiManager) application().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        android.net.NetworkInfo network = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED);
        application().sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }

    /** Android runs a started service; Robolectric leaves that to the host. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> cls =
                    (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, intent).create());
            services.get(cls).withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last activity started with the action among those not yet taken, or null. */
    public Intent started(String action) {
        Intent found = null;
        for (Intent i; (i = shadowOf(application()).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) found = i;
        }
        return found;
    }

    /** The view with the id inside a shown row of the list whose texts include the given one. */
    public static View inRow(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) return row.findViewById(id);
        }
        throw new AssertionError("no row with " + text);
    }

    /** Whether the view, or one inside it, shows a text that includes the given one. */
    public static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The last toast shown since the previous show(). */
    public String lastToast() {
        return lastToast;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static String app() {
        return application().getPackageName();
    }

    /** The open dialog the user sees: the latest one, unless its activity has finished. */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        Activity a = activityOf(d.getContext());
        return a != null && (a.isFinishing() || a.isDestroyed()) ? null : d;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The PopupWindow the user sees over the screen: the latest one shown, while it shows over the top activity. */
    private android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(application()).getLatestPopupWindow();
        if (p == null || !p.isShowing() || p.getContentView() == null || !p.getContentView().isShown()) return null;
        Activity owner = activityOf(p.getContentView().getContext());
        return owner == null || owner == top() ? p : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView().getRootView());
        Dialog d = dialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The shown view with this id that lies on the screen (not a pager's page beside the current one), else the first shown one. */
    public View byId(String name) {
        int id = application().getResources().getIdentifier(name, "id", app());
        if (id == 0) return null;
        View onScreen = find(roots(), x -> x.getId() == id && x.getGlobalVisibleRect(new android.graphics.Rect()));
        return onScreen != null ? onScreen : find(roots(), x -> x.getId() == id);
    }

    private static View byText(String text, List<View> roots) {
        return find(roots, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
    }

    /** A view without id or text, such as an image tile, by its content description or its String tag. */
    private static View byLabel(String label, List<View> roots) {
        return find(roots, x -> label.equals(String.valueOf(x.getContentDescription())) || label.equals(x.getTag()));
    }

    private static View find(List<View> roots, java.util.function.Predicate<View> match) {
        for (View root : roots) {
            View v = find(root, match);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, java.util.function.Predicate<View> match) {
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), match);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps as a finger does: the nearest clickable view from the one hit, or the list row holding it. */
    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.hasOnClickListeners() || c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** The texts the user sees now: the open dialog's and the top activity's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (t.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "[" + ((EditText) v).getHint() + "]";
            }
            if (!t.isEmpty()) out.add(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public void show(String step) {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            System.out.println("   (no activity)");
            return;
        }
        Activity a = top();
        StringBuilder fragments = new StringBuilder();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) fragments.append(' ').append(f.getClass().getSimpleName());
            }
        }
        System.out.println("   activity: " + a.getClass().getName() + (fragments.length() > 0 ? "  fragments:" + fragments : ""));
        List<String> screen = new ArrayList<>();
        collect(a.getWindow().getDecorView(), screen);
        System.out.println("   screen: " + String.join(" | ", screen));
        Dialog d = dialog();
        if (d != null) {
            List<String> dialog = new ArrayList<>();
            collect(d.getWindow().getDecorView(), dialog);
            System.out.println("   dialog: " + String.join(" | ", dialog));
        }
        if (popup() != null) {
            List<String> popup = new ArrayList<>();
            collect(popup().getContentView().getRootView(), popup);
            System.out.println("   popup: " + String.join(" | ", popup));
        }
        if (lastToast != null) System.out.println("   toast: " + lastToast);
        lastToast = null;
        ShadowToast.reset();
    }
}
