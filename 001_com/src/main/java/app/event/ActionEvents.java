/*
 * Groups many small event objects as public static nested classes of one outer class that has no
 * instance fields or methods of its own. Each nested class either carries nothing, so its type
 * alone is the message, or holds a few public fields that its constructors fill in whole or in
 * part, sometimes with matching getters or setters. Fields are public and mutable, so any holder
 * of an instance can change it after construction. Object and list arguments are kept by
 * reference, not copied. No constructor checks its arguments, so null objects and any int values
 * pass through unchanged.
 */
package app.event;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.util.List;

/**
 * Serves only as a namespace, so the nested types are written as ActionEvents.X and the outer
 * class itself is never needed as an object.
 */
public class ActionEvents {

    /**
     * A public static final int is a compile-time constant, so other classes that read it have
     * 1010 built in when they compile and must be recompiled to see a change.
     */
    public static final int REQUEST_CODE = 1010;
    /**
     * Has the same shape as LoadingEvent, FlagEvent, StateEvent and the other single-boolean
     * events below; only the class name tells them apart.
     */
    public static class ToggleEvent {
        public boolean enabled;

        public ToggleEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }
    /**
     * An instance has no state, so any two instances are interchangeable and only the class
     * carries meaning.
     */
    public static class ConnectEvent {}
    public static class LoadingEvent {
        public boolean loading;
        public LoadingEvent(boolean loading) {
            this.loading = loading;
        }
    }
    /**
     * The flag is reachable both as the public field and through isReady; a direct write to ready
     * changes what isReady returns.
     */
    public static class ReadyEvent {
        public boolean ready;
        public ReadyEvent(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }
    }
    public static class FlagEvent {
        public boolean flag;
        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }
    public static class VisibleEvent {
        public boolean visible;
        public VisibleEvent(boolean visible) {
            this.visible = visible;
        }
    }
    public static class StateEvent {
        public boolean state;
        public StateEvent(boolean state) {
            this.state = state;
        }
    }
    /**
     * The no-argument constructor leaves eventId at its initializer value 0, so new EventIdEvent()
     * and new EventIdEvent(0) hold the same id.
     */
    public static class EventIdEvent {
        public int eventId = 0;

        public EventIdEvent() {
        }

        public EventIdEvent(int eventId) {
            this.eventId = eventId;
        }

        public int getEventId() {
            return eventId;
        }
    }
    public static class SelectedEvent {
        public boolean selected;
        public SelectedEvent(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }
    /**
     * Stores min and max exactly as passed, with nothing swapping or comparing them, so
     * RangeEvent(5, 2) keeps min 5 and max 2; ScriptCountEvent at the end of this class builds on
     * it.
     */
    public static class RangeEvent {
        public int min;
        public int max;
        /**
         * Both parameters are int, so passing them in the wrong order still compiles.
         */
        public RangeEvent(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
    /**
     * StepEvent through TimerEvent below share one shape: a single public int, a one-argument
     * constructor and a getter that returns the field; only the names differ.
     */
    public static class StepEvent {
        public int step;
        public StepEvent(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }
    }
    public static class PageEvent {
        public int page;

        public PageEvent(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }
    }
    public static class SelectionEvent {
        public int selection;

        public SelectionEvent(int selection) {
            this.selection = selection;
        }

        public int getSelection() {
            return selection;
        }
    }
    public static class OffsetEvent {
        public int offset;

        public OffsetEvent(int offset) {
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }
    }
    public static class BatchEvent {
        public int batch;

        public BatchEvent(int batch) {
            this.batch = batch;
        }

        public int getBatch() {
            return batch;
        }
    }
    public static class RetryCountEvent {
        public int retries;

        public RetryCountEvent(int retries) {
            this.retries = retries;
        }

        public int getRetries() {
            return retries;
        }
    }
    public static class TimerEvent {
        public int ticks;

        public TimerEvent(int ticks) {
            this.ticks = ticks;
        }

        public int getTicks() {
            return ticks;
        }
    }
    /**
     * ScriptSelectEvent, ScriptItemEvent and DetailEvent each hold one MyAppScript and differ only
     * by class, so a reader cannot pass one where another is expected.
     */
    public static class ScriptSelectEvent {
        public MyAppScript script;
        public ScriptSelectEvent(MyAppScript script) {
            this.script = script;
        }

        public MyAppScript getScript() {
            return script;
        }
    }
    /**
     * The note is stored as given, so an empty or null string reaches readers unchanged.
     */
    public static class NoteEvent {
        public String note;

        public NoteEvent(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }
    }
    public static class ScriptItemEvent {
        public MyAppScript script;
        public ScriptItemEvent(MyAppScript script) {
            this.script = script;
        }

        public MyAppScript getScript() {
            return script;
        }
    }
    /**
     * Holds the UserInfo reference itself, so changes made later to that object through another
     * reference show through getUser.
     */
    public static class UserEvent {
        public UserInfo user;
        public UserEvent(UserInfo user) {
            this.user = user;
        }

        public UserInfo getUser() {
            return user;
        }
    }
    /**
     * HeaderEvent, StartEvent and OpenEvent carry no fields; creating one conveys only its type.
     */
    public static class HeaderEvent {}
    public static class StartEvent {}
    public static class OpenEvent {}
    /**
     * Width comes before height in the constructor; there are no getters, so readers use the
     * public fields.
     */
    public static class SizeEvent {
        public int width;
        public int height;

        public SizeEvent(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
    /**
     * Has no getters, so readers use first and second directly, and nothing here gives the two
     * ints a fixed meaning.
     */
    public static class PairEvent {
        public int first;
        public int second;

        public PairEvent(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
    public static class MuteEvent {
        public boolean muted;
        public MuteEvent(boolean muted) {
            this.muted = muted;
        }
    }
    /**
     * Keeps the string exactly as passed and has no getter.
     */
    public static class TagEvent {
        public String tag;

        public TagEvent(String tag) {
            this.tag = tag;
        }
    }
    /**
     * SyncEvent and AbortEvent are data-free markers like the others in this class.
     */
    public static class SyncEvent {}
    public static class AbortEvent {}
    /**
     * Only the public field exposes the name; no getter is declared.
     */
    public static class NameEvent {
        public String name;
        public NameEvent(String name) {
            this.name = name;
        }
    }
    public static class CounterEvent {
        public int counter;

        public CounterEvent(int counter) {
            this.counter = counter;
        }

        public int getCounter() {
            return counter;
        }
    }
    /**
     * Unlike the other single-flag events, this one has a setter, so one instance can have its
     * flag changed after construction; setActive and a direct write to active have the same
     * effect.
     */
    public static class ActiveStateEvent {
        public boolean active;

        public ActiveStateEvent(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
    public static class HiddenEvent {
        public boolean hidden;

        public HiddenEvent(boolean hidden) {
            this.hidden = hidden;
        }

        public boolean isHidden() {
            return hidden;
        }
    }
    /**
     * The constructor order is kind, label, timestamp; timestamp is a long stored as given, and
     * nothing here fixes which clock or unit it comes from.
     */
    public static class TimedEvent {
        public int kind;
        public String label;
        public long timestamp;

        public TimedEvent(int kind, String label, long timestamp) {
            this.kind = kind;
            this.label = label;
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Named getType but returns the kind field, so code that branches on getType() is
         * branching on the first constructor argument.
         */
        public int getType() {
            return kind;
        }
    }

    /**
     * option is a plain int; the two constants are named values for it, but neither constructor
     * restricts option to them.
     */
    public static class OptionEvent {
        public static final int OPTION_HIGH = 17;
        public static final int OPTION_LOW = 21;
        public int option;
        public boolean enabled;

        /**
         * Leaves enabled at its default false, so OptionEvent(x) holds the same content as
         * OptionEvent(x, false).
         */
        public OptionEvent(int option) {
            this.option = option;
        }

        public OptionEvent(int option, boolean enabled) {
            this.option = option;
            this.enabled = enabled;
        }
    }
    /**
     * CheckEvent and LockEvent below each hold one boolean with no getter.
     */
    public static class CheckEvent {
        public boolean checked;

        public CheckEvent(boolean checked) {
            this.checked = checked;
        }
    }
    public static class LockEvent {
        public boolean locked;
        public LockEvent(boolean locked) {
            this.locked = locked;
        }
    }
    /**
     * The delay is an int stored as given; nothing in this class fixes its unit.
     */
    public static class DelayEvent {
        public int delay;

        public DelayEvent(int delay) {
            this.delay = delay;
        }
    }
    /**
     * SaveEvent and LoadEvent have no fields, so their type alone is the signal.
     */
    public static class SaveEvent {}
    public static class LoadEvent {}
    public static class LevelEvent {
        public int level;

        public LevelEvent(int level) {
            this.level = level;
        }
    }
    /**
     * Same content as VisibleEvent but adds isVisible; the two are unrelated classes, so one
     * cannot stand in for the other.
     */
    public static class VisibleStateEvent {
        public boolean visible;

        public VisibleStateEvent(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }
    public static class EditableEvent {
        public boolean editable;

        public EditableEvent(boolean editable) {
            this.editable = editable;
        }

        public boolean isEditable() {
            return editable;
        }
    }

    /**
     * Empty, and a different type from ScriptEvents.ScriptEvent, which carries a Script; code that
     * imports both nested classes must qualify one of them by its outer class.
     */
    public static class ScriptEvent {
    }
    /**
     * Holds the list itself, so elements added to or removed from it later by the sender are
     * visible through getScripts; ScriptBatchEvent further down has the same shape.
     */
    public static class ScriptListEvent {
        public List<MyAppScript> scripts;

        public ScriptListEvent(List<MyAppScript> scripts) {
            this.scripts = scripts;
        }

        public List<MyAppScript> getScripts() {
            return scripts;
        }
    }
    public static class DismissEvent {
    }
    /**
     * ExitEvent through CancelEvent are all empty classes whose only content is their distinct
     * type.
     */
    public static class ExitEvent {}
    public static class ResumeEvent {}
    public static class PauseEvent {}
    public static class StopEvent {}
    public static class SkipEvent {}
    public static class HoldEvent {}
    public static class WaitEvent {}
    public static class RefreshEvent {}
    public static class CancelEvent {}

    public static class AppOpEvent {}
    /**
     * The flag and the FwGameListInfo are independent fields, so ready may be true while game is
     * null, or the reverse.
     */
    public static class GameEvent {
        public boolean ready;
        public FwGameListInfo game;
        public GameEvent(boolean ready, FwGameListInfo game) {
            this.ready = ready;
            this.game = game;
        }
    }
    public static class ReloadEvent {}
    /**
     * The = false initializer runs first and the constructor body then assigns the argument over
     * it; the only constructor requires a value, so the initial false never survives construction.
     */
    public static class EnabledEvent {
        public boolean enabled = false;

        public EnabledEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }


    public static class NoopEvent {}
    /**
     * The index is not checked against any list, so a negative value is stored as is.
     */
    public static class IndexEvent {
        public int index;

        public IndexEvent(int index) {
            this.index = index;
        }
    }

    /**
     * The constructor takes the label first and the int code second.
     */
    public static class VersionEvent {
        public String label;
        public int code;

        public VersionEvent(String label, int code) {
            this.label = label;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class IdleEvent {}
    /**
     * Both UrlEvent and ValueEvent below keep their string exactly as given, including null.
     */
    public static class UrlEvent {
        public String url;
        public UrlEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
    public static class ValueEvent {
        public String value;
        public ValueEvent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * ErrorEvent and TimeoutEvent carry no details; any error information has to travel some other
     * way.
     */
    public static class ErrorEvent {}
    public static class TimeoutEvent {}

    public static class CountEvent {
        public int count;
        public CountEvent(int count) {
            this.count = count;
        }
    }

    /**
     * Holds a list of the nested CommandInfo2 type from CommandHelpResponse, kept by reference.
     */
    public static class HelpListEvent {

        public List<CommandHelpResponse.CommandInfo2> items;
        public HelpListEvent( List<CommandHelpResponse.CommandInfo2> items) {
            this.items = items;
        }
        public List<CommandHelpResponse.CommandInfo2> getItems() {
            return items;
        }
    }

    /**
     * Carries one ActionBarOperaEnum constant; the constructor accepts null, and a Java switch on
     * a null enum value throws NullPointerException, so readers who switch on getAction() need a
     * null check.
     */
    public static class ActionEvent {

        public ActionBarOperaEnum action;
        public ActionEvent(ActionBarOperaEnum action) {
            this.action = action;
        }

        public ActionBarOperaEnum getAction() {
            return action;
        }

    }

    /**
     * As in TimedEvent, the getter for mode is called getType; MODE_ONE and MODE_TWO are named
     * values, but the constructor does not limit mode to them.
     */
    public static class ModeEvent {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public int mode;
        public ModeEvent(int mode) {
            this.mode = mode;
        }
        public int getType() {
            return mode;
        }
    }
    /**
     * The STATE_ constants run from 0 to 4; type is a plain int that the constructors and setType
     * store without checking it against them.
     */
    public static class ScriptTypeEvent {
        public static final int STATE_NONE = 0;
        public static final int STATE_RUNNING = 1;
        public static final int STATE_PAUSED = 2;
        public static final int STATE_STOPPED = 3;
        public static final int STATE_DONE = 4;

        public int type;
        public String text;
        public Script script;
        /**
         * Leaves text and script null; text can be filled later with setText, while script has no
         * setter and can only be assigned through its public field.
         */
        public ScriptTypeEvent(int type) {
            this.type = type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Script getScript() {
            return script;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        /**
         * Full constructor; the argument order is type, text, script.
         */
        public ScriptTypeEvent(int type, String text, Script script) {
            this.type = type;
            this.text = text;
            this.script = script;
        }
        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The constants run from 1 to 5, so a type of 0 matches none of them; setType lets one
     * instance change its type after construction.
     */
    public static class TypeEvent {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_FOUR = 4;
        public static final int TYPE_FIVE = 5;
        public int type;

        public TypeEvent(int type) {
            this.type = type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The initializer progress = 0 equals PROGRESS_IDLE but is always overwritten, because both
     * constructors assign progress.
     */
    public static class ProgressEvent {
        public static final int PROGRESS_IDLE = 0;
        public static final int PROGRESS_RUNNING = 1;
        public static final int PROGRESS_DONE = 2;
        public int progress = 0;
        public String message;
        /**
         * Leaves message null until setMessage is called or the two-argument constructor is used.
         */
        public ProgressEvent(int progress) {
            this.progress = progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ProgressEvent(int progress, String message) {
            this.progress = progress;
            this.message = message;
        }
    }
    /**
     * Fields only, with no getters; ResultEvent(code) leaves message null, so readers must handle
     * a missing message.
     */
    public static class ResultEvent {
        public String message;
        public int code;

        public ResultEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
        /**
         * The code is the only value set here, so message keeps its default null.
         */
        public ResultEvent(int code) {
            this.code = code;
        }
    }

    public static class ZoomEvent {
        public int zoom;

        public ZoomEvent(int zoom) {
            this.zoom = zoom;
        }

        public int getZoom() {
            return zoom;
        }
    }

    /**
     * VipEvent and OnlineEvent below each pair a public boolean with an is-getter that returns it.
     */
    public static class VipEvent {
        public boolean vip;
        public VipEvent(boolean vip) {
            this.vip = vip;
        }
        public boolean isVip() {
            return vip;
        }
    }
    public static class OnlineEvent {
        public boolean online;
        public OnlineEvent(boolean online) {
            this.online = online;
        }
        public boolean isOnline() {
            return online;
        }
    }
    public static class TextEvent {
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Same shape as AppListUpdateEvent below and EventHolders.AppListEvent: one list of MyApp held
     * by reference, with a getter.
     */
    public static class AppBatchEvent {
        public List<MyApp> apps;

        public AppBatchEvent(List<MyApp> apps) {
            this.apps = apps;
        }

        public List<MyApp> getApps() {
            return apps;
        }
    }
    public static class ScriptBatchEvent {
        public List<MyAppScript> scripts;

        public ScriptBatchEvent(List<MyAppScript> scripts) {
            this.scripts = scripts;
        }

        public List<MyAppScript> getScripts() {
            return scripts;
        }
    }

    /**
     * One of several classes here that wrap a single MyApp; LaunchEvent, StopAppEvent,
     * InstallEvent, AppDetailEvent and the others have no common supertype, so each is a separate
     * type.
     */
    public static class UninstallEvent {
        public MyApp app;

        public UninstallEvent(MyApp app) {
            this.app = app;
        }
        public MyApp getApp() {
            return app;
        }
    }

    public static class LaunchEvent {
        public MyApp app;

        public LaunchEvent(MyApp app) {
            this.app = app;
        }
        public MyApp getApp() {
            return app;
        }
    }
    public static class StopAppEvent {
        public MyApp app;
        public StopAppEvent(MyApp app) {
            this.app = app;
        }
        public MyApp getApp() {
            return app;
        }
    }

    /**
     * index is stored apart from the two apps and nothing ties it to either; from and to may be
     * the same object or null.
     */
    public static class AppSwapEvent{
        public int index;
        public MyApp from;
        public MyApp to;

        /**
         * The constructor order is index, from, to; swapping the two MyApp arguments compiles
         * without error.
         */
        public AppSwapEvent(int index, MyApp from, MyApp to) {
            this.index = index;
            this.from = from;
            this.to = to;
        }

        public MyApp getTo() {
            return to;
        }

        public int getIndex() {
            return index;
        }

        public MyApp getFrom() {
            return from;
        }
    }

    /**
     * AppMoveEvent, AppSelectEvent, AppIndexEvent and IndexedAppEvent all hold an int index plus a
     * MyApp, and none checks the index against any list.
     */
    public static class AppMoveEvent {
        public int index;
        public MyApp app;

        public AppMoveEvent(int index, MyApp app) {
            this.index = index;
            this.app = app;
        }
        public int getIndex() {
            return index;
        }

        public MyApp getApp() {
            return app;
        }
    }
    public static class AppSelectEvent {
        public int index;
        public MyApp app;

        public AppSelectEvent(int index, MyApp app){
            this.index = index;
            this.app = app;
        }

        public int getIndex() {
            return index;
        }

        public MyApp getApp() {
            return app;
        }
    }
    public static class AppIndexEvent {
        public int index;
        public MyApp app;

        public AppIndexEvent(int index, MyApp app) {
            this.index = index;
            this.app = app;
        }
        public int getIndex() {
            return index;
        }

        public MyApp getApp() {
            return app;
        }
    }
    public static class InstallEvent {
        public MyApp app;

        public InstallEvent(MyApp app) {
            this.app = app;
        }
        public MyApp getApp() {
            return app;
        }
    }

    /**
     * SpeedEvent and ScrollEvent below are plain int holders with getters.
     */
    public static class SpeedEvent {
        public int speed;

        public SpeedEvent(int speed) {
            this.speed = speed;
        }

        public int getSpeed() {
            return speed;
        }
    }
    public static class ScrollEvent {
        public int scroll;
        public ScrollEvent(int scroll) {
            this.scroll = scroll;
        }

        public int getScroll() {
            return scroll;
        }
    }

    public static class AppListUpdateEvent {
        public List<MyApp> apps;
        public AppListUpdateEvent(List<MyApp> apps) {
            this.apps = apps;
        }

        public List<MyApp> getApps() {
            return apps;
        }
    }
    public static class AppDetailEvent {
        public MyApp app;

        public AppDetailEvent(MyApp app) {
            this.app = app;
        }

        public MyApp getApp() {
            return app;
        }
    }
    public static class DetailEvent {
        public MyAppScript script;

        public DetailEvent(MyAppScript script) {
            this.script = script;
        }

        public MyAppScript getScript() {
            return script;
        }
    }
    /**
     * FinishedEvent and EnabledStateEvent below each expose one boolean through both the field and
     * an is-getter.
     */
    public static class FinishedEvent {
        public boolean finished;
        public FinishedEvent(boolean finished) {
            this.finished = finished;
        }

        public boolean isFinished() {
            return finished;
        }
    }
    /**
     * Same content as EnabledEvent, but adds isEnabled and has no field initializer.
     */
    public static class EnabledStateEvent {
        public boolean enabled;

        public EnabledStateEvent(boolean enabled) {
            this.enabled = enabled;
        }
        public boolean isEnabled() {
            return enabled;
        }
    }
    public static class ExpiredEvent {}

    /**
     * success and message are independent, so a failure may come with a null message and a success
     * with a non-null one.
     */
    public static class StatusEvent {
        public boolean success;
        public String message;

        /**
         * The constructor order is the flag first, then the message.
         */
        public StatusEvent(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }
    }
    public static class OffsetDataEvent {}

    public static class InstalledAppEvent {
        public MyApp app;
        public InstalledAppEvent(MyApp app) {
            this.app = app;
        }

        public MyApp getApp() {
            return app;
        }
    }
    public static class RunningAppEvent {
        public MyApp app;
        public RunningAppEvent(MyApp app) {
            this.app = app;
        }

        public MyApp getApp() {
            return app;
        }
    }

    public static class FavoriteAppEvent {
        public MyApp app;
        public FavoriteAppEvent(MyApp app) {
            this.app = app;
        }

        public MyApp getApp() {
            return app;
        }
    }

    /**
     * CursorEvent, LimitEvent and TotalEvent below each hold one int with a getter and no range
     * check.
     */
    public static class CursorEvent {
        public int cursor;

        public CursorEvent(int cursor) {
            this.cursor = cursor;
        }

        public int getCursor() {
            return cursor;
        }
    }
    public static class LimitEvent {
        public int limit;
        public LimitEvent(int limit) {
            this.limit = limit;
        }
        public int getLimit() {
            return limit;
        }
    }
    public static class TotalEvent {
        public int total;
        public TotalEvent(int total) {
            this.total = total;
        }
        public int getTotal() {
            return total;
        }
    }

    public static class AppDataEvent {}
    public static class UpdatedAppEvent {
        public MyApp app;

        public UpdatedAppEvent(MyApp app) {
            this.app = app;
        }

        public MyApp getApp() {
            return app;
        }
    }

    /**
     * Same shape as AppSwapEvent under different field names: an index and two MyApp references in
     * constructor order.
     */
    public static class AppPairEvent {
        public int index;
        public MyApp first;
        public MyApp second;

        public AppPairEvent(int index, MyApp first, MyApp second) {
            this.index = index;
            this.first = first;
            this.second = second;
        }

        public MyApp getSecond() {
            return second;
        }

        public int getIndex() {
            return index;
        }

        public MyApp getFirst() {
            return first;
        }
    }

    public static class IndexedAppEvent {
        public int index;
        public MyApp app;

        public IndexedAppEvent(int index, MyApp app) {
            this.index = index;
            this.app = app;

        }

        public int getIndex() {
            return index;
        }

        public MyApp getApp() {
            return app;
        }
    }

    public static class UpdateEvent {
    }
    /**
     * Holds the nested Data type of UpdateResult, not the whole UpdateResult.
     */
    public static class UpdateResultEvent {
        public UpdateResult.Data data;

        public UpdateResultEvent(UpdateResult.Data data) {
            this.data = data;
        }

        public UpdateResult.Data getData() {
            return data;
        }
    }

    public static class TitleEvent {
        public String title;

        public TitleEvent(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Wraps a Script, which is a different type from the MyAppScript carried by ScriptSelectEvent
     * and DetailEvent.
     */
    public static class ScriptOpenEvent {
        public Script script;

        public ScriptOpenEvent(Script script) {
            this.script = script;
        }

        public Script getScript() {
            return script;
        }
    }
    /**
     * PointInfoEvent, PointDetailEvent, PointStartEvent and PointEndEvent all wrap one
     * FloatPointInfo and differ only by class.
     */
    public static class PointInfoEvent {
        public FloatPointInfo point;
        public PointInfoEvent(FloatPointInfo point) {
            this.point = point;
        }

        public FloatPointInfo getPoint() {
            return point;
        }
    }
    public static class PointDetailEvent {
        public FloatPointInfo point;

        public PointDetailEvent(FloatPointInfo point) {
            this.point = point;
        }

        public FloatPointInfo getPoint() {
            return point;
        }
    }

    public static class PreviewEvent {
        public boolean preview;
        public PreviewEvent(boolean preview) {
            this.preview = preview;
        }
    }
    /**
     * The fields are declared as repeat, interval, startTime, but the constructor takes startTime
     * first, then repeat, then interval.
     */
    public static class TimingEvent {
        public int repeat;
        public int interval;
        public long startTime;

        /**
         * repeat and interval are both int, so passing them in the wrong order compiles without
         * any warning.
         */
        public TimingEvent(long startTime, int repeat, int interval) {
            this.startTime = startTime;
            this.repeat = repeat;
            this.interval = interval;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getInterval() {
            return interval;
        }

        public int getRepeat() {
            return repeat;
        }
    }
    public static class PointStartEvent {
        public FloatPointInfo point;

        public PointStartEvent(FloatPointInfo point) {
            this.point = point;
        }

        public FloatPointInfo getPoint() {
            return point;
        }
    }

    public static class PointEndEvent {
        public FloatPointInfo point;

        public PointEndEvent(FloatPointInfo point) {
            this.point = point;
        }

        public FloatPointInfo getPoint() {
            return point;
        }
    }

    /**
     * ShowEvent through RetryEvent carry no data; only their types differ.
     */
    public static class ShowEvent {}
    public static class HideEvent {}
    public static class CloseEvent {}
    public static class BackEvent {}
    public static class RetryEvent {}

    /**
     * X comes before Y in the constructor; there are no getters, so readers use posX and posY.
     */
    public static class PositionEvent {
        public int posX;
        public int posY;

        public PositionEvent(int posX, int posY) {
            this.posX = posX;
            this.posY = posY;
        }
    }

    public static class FocusEvent {
        public boolean focused;

        public FocusEvent(boolean focused) {
            this.focused = focused;
        }
    }

    /**
     * Holds one boolean with no getter, read through the public field.
     */
    public static class LoginStateEvent {
        public boolean loggedIn;

        public LoginStateEvent(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    /**
     * The path string is stored as given, with no check for null or emptiness.
     */
    public static class PathEvent {
        public String path;

        public PathEvent(String path) {
            this.path = path;
        }
    }

    /** The script counts as the tip takes them: the down count as min, the up count as max. */
    public static class ScriptCountEvent extends RangeEvent {
        /**
         * Because it extends RangeEvent, an instance can be passed wherever a RangeEvent is
         * expected, and nothing checks that downCount is at most upCount.
         */
        public ScriptCountEvent(int downCount, int upCount) {
            super(downCount, upCount);
        }
    }
}
