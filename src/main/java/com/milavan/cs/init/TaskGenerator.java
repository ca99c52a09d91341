/*
 * Defines the startup and idle task graphs and turns each task name into its Task object. Both
 * builders register this class as their task creator, so every name passed to add or after is
 * resolved through the switch in createTask, and a name with no case there gets no task.
 * Dependencies are declared with after, so a task waits until the named tasks finish, and the name
 * strings are the only link between a graph and its tasks. Every startup task traces back to
 * COURIERSDK, and every idle task traces back to NEBULA.
 */
package com.milavan.cs.init;

import com.milavan.alphaplussdk.ITaskCreator;
import com.milavan.alphaplussdk.Project;
import com.milavan.alphaplussdk.Task;
import com.milavan.cs.cabinet.CRCTask;
import com.milavan.cs.delivery.DeliveryTask;
import com.milavan.cs.dynamicx.task.DinamicXEngineInitTask;
import com.milavan.cs.init.task.AITask;
import com.milavan.cs.init.task.ArupTask;
import com.milavan.cs.init.task.BgxRoutesTask;
import com.milavan.cs.init.task.DebugToolTask;
import com.milavan.cs.init.task.HybridEngineTask;
import com.milavan.cs.init.task.LifeCycleEventTask;
import com.milavan.cs.init.task.LocusTask;
import com.milavan.cs.init.task.LoginSdkTask;
import com.milavan.cs.init.task.MtopTask;
import com.milavan.cs.init.task.OctopusTask;
import com.milavan.cs.init.task.ReverseScanTask;
import com.milavan.cs.init.task.WeexModuleTask;
import com.milavan.sdk.init.AccsTask;
import com.milavan.sdk.init.BlueToothPrinterTask;
import com.milavan.sdk.init.CDSSTask;
import com.milavan.sdk.init.CNVoiceTask;
import com.milavan.sdk.init.ConfigCenterTask;
import com.milavan.sdk.init.CourierSdkInitTask;
import com.milavan.sdk.init.FaceTask;
import com.milavan.sdk.init.IMTask;
import com.milavan.sdk.init.LiteOrmTask;
import com.milavan.sdk.init.MonitorTask;
import com.milavan.sdk.init.NebulaTask;
import com.milavan.sdk.init.OctanssTask;
import com.milavan.sdk.init.OrangeTask;
import com.milavan.sdk.init.PerformanceTask;
import com.milavan.sdk.init.RouterTask;
import com.milavan.sdk.init.SDKBaseComponentTask;
import com.milavan.sdk.init.ShareTask;
import com.milavan.sdk.init.TopTask;
import com.milavan.sdk.init.UserTrackTask;
import com.milavan.sdk.init.WeexSdkTask;
import com.milavan.sdk.init.WindvaneTask;

public class TaskGenerator implements ITaskCreator {
    //----------------------------------------------任务名写在这里-------------------------------//
    public static final String LOGIN_SDK = "LoginSdk";
    public static final String BGX_WEEX_MODULE = "BgxWeexModule";
    public static final String PERFORMANCE = "Performance";
    public static final String LIFECYCLE = "Lifecycle";
    public static final String FACE_REALNAME = "FaceRealName";
    /**
     * Root of the startup graph and the same name CsApp passes to startAndWait alongside that
     * graph.
     */
    public static final String COURIERSDK = "CourierSdk";
    public static final String DEBUG_TOOL = "DebugTool";
    public static final String BGX_ROUTES = "BgxRoutes";
    public static final String REVERSE_SCAN = "ReverseScan";
    public static final String ARUP = "ARUP";
    public static final String MTOP = "Mtop";
    public static final String LOCUS = "Locus";
    public static final String UT = "UserTrack";
    public static final String CNVOICE = "CNVoice";
    public static final String SDK_COMPONENT = "SDKComponent";
    public static final String TOP = "top";
    public static final String ROUTER = "router";
    public static final String ACCS = "Accs";
    public static final String CDSS = "CDSS";
    public static final String OCTANS = "Octans";
    public static final String MONITOR = "Monitor";
    public static final String WEEXSDK = "WeexSdk";
    public static final String NEBULA = "Nebula";
    public static final String PRINTER = "Printer";
    public static final String CONFIG = "Config";
    public static final String WINDVANE = "Windvane";
    public static final String IM = "im";
    public static final String ORANGE = "Orange";
    public static final String LITEORM = "Liteorm";
    public static final String OCTOPUS = "Octopus";
    public static final String SHARE = "Share";
    public static final String DELIVERY = "Delivery";
    public static final String HYBRIDENGINE = "HybridEngine";
    public static final String DYNAMICX = "Dynamicx";
    public static final String AI = "Ai";



    // -------------------------------------------------
    public static final String CABINET_REMOTE_CONTROL = "cabinet_remote_control";

    /**
     * Builds a new Task for the given name on each call. Most tasks get false as the second
     * constructor argument; LoginSdk, Mtop, CNVoice, CDSS, SDKComponent, Locus and Dynamicx get
     * true, and Config uses a one-argument constructor.
     */
    @Override
    public Task createTask(String taskName) {
        // Names with no matching case fall through the switch and return this null.
        Task task = null;
        // A null taskName makes this string switch throw NullPointerException; matching is exact
        // and case-sensitive, so "Top" would not match TOP, whose value is "top".
        switch (taskName) {
            case LOGIN_SDK:
                task = new LoginSdkTask(taskName, true);
                break;
            case BGX_WEEX_MODULE:
                task = new WeexModuleTask(taskName, false);
                break;
            case PERFORMANCE:
                task = new PerformanceTask(taskName, false);
                break;
            case LIFECYCLE:
                task = new LifeCycleEventTask(taskName, false);
                break;
            case REVERSE_SCAN:
                task = new ReverseScanTask(taskName, false);
                break;
            case COURIERSDK:
                task = new CourierSdkInitTask(taskName, false);
                break;
            case BGX_ROUTES:
                task = new BgxRoutesTask(taskName, false);
                break;
            case MTOP:
                task = new MtopTask(taskName, true);
                break;
            case ARUP:
                task = new ArupTask(taskName, false);
                break;
            case UT:
                task = new UserTrackTask(taskName, false);
                break;
            case CNVOICE:
                task = new CNVoiceTask(taskName, true);
                break;
            case ROUTER:
                task = new RouterTask(taskName, false);
                break;
            case CDSS:
                task = new CDSSTask(taskName, true);
                break;
            case WEEXSDK:
                task = new WeexSdkTask(taskName, false);
                break;
            case SDK_COMPONENT:
                task = new SDKBaseComponentTask(taskName, true);
                break;
            case PRINTER:
                task = new BlueToothPrinterTask(taskName, false);
                break;
            case SHARE:
                task = new ShareTask(taskName, false);
                break;
            case FACE_REALNAME:
                task = new FaceTask(taskName, false);
                break;
            case DEBUG_TOOL:
                task = new DebugToolTask(taskName, false);
                break;
            case LOCUS:
                task = new LocusTask(taskName, true);
                break;
            case TOP:
                task = new TopTask(taskName, false);
                break;
            case ACCS:
                task = new AccsTask(taskName, false);
                break;
            case OCTANS:
                task = new OctanssTask(taskName, false);
                break;
            case MONITOR:
                task = new MonitorTask(taskName, false);
                break;
            case NEBULA:
                task = new NebulaTask(taskName, false);
                break;
            case CONFIG:
                task = new ConfigCenterTask(taskName);
                break;
            case WINDVANE: // 注意 Nebula 后面才能开windavane
                task = new WindvaneTask(taskName, false);
                break;
            case IM:
                task = new IMTask(taskName, false);
                break;
            case ORANGE:
                task = new OrangeTask(taskName, false);
                break;
            case LITEORM:
                task = new LiteOrmTask(taskName, false);
                break;
            case OCTOPUS:
                task = new OctopusTask(taskName, false);
                break;
            case DELIVERY:
                task = new DeliveryTask(taskName, false);
                break;
            case HYBRIDENGINE:
                task = new HybridEngineTask(taskName, false);
                break;
            case DYNAMICX:
                task = new DinamicXEngineInitTask(taskName, true);
                break;
            case AI:
                task = new AITask(taskName, false);
                break;

            // 命令控制
            case CABINET_REMOTE_CONTROL:
                // Cabinet remote control is wired only into the idle graph, where it hangs
                // directly off Nebula rather than Windvane.
                task = new CRCTask(taskName, false);
                break;
        }
        return task;
    }

    /**
     * Builds a second graph rooted at Nebula. Windvane waits for Nebula, and Share, FaceRealName,
     * DebugTool, Liteorm, CNVoice, HybridEngine and Ai each wait for Windvane; the builder is
     * returned for the caller to run.
     */
    public Project.Builder getIdleTask() {
        // Registering this creator is what lets the plain names added below become Task objects
        // through createTask.
        Project.Builder builder = new Project.Builder().withTaskCreator(this);

        builder.add(NEBULA);

        builder.add(WINDVANE).after(NEBULA);
        builder.add(SHARE).after(WINDVANE);
        builder.add(FACE_REALNAME).after(WINDVANE);
        builder.add(DEBUG_TOOL).after(WINDVANE);
        builder.add(LITEORM).after(WINDVANE);
        builder.add(CNVOICE).after(WINDVANE);
        // Printer runs only after Nebula, Windvane and CNVoice have each finished in turn.
        builder.add(PRINTER).after(CNVOICE);
        builder.add(HYBRIDENGINE).after(WINDVANE);

        builder.add(AI).after(WINDVANE);

        // 命令控制
        builder.add(CABINET_REMOTE_CONTROL).after(NEBULA);
        return builder;
    }

    /**
     * Builds the graph CsApp runs and waits on at launch. Its tasks fan out from CourierSdk into
     * several branches: BgxRoutes, Router and Orange; SDKComponent leading to login and Weex;
     * Performance, Lifecycle and ReverseScan; and the Octans and Accs chains that feed Monitor.
     */
    public Project.Builder getStartUpTask() {
        Project.Builder builder = new Project.Builder().withTaskCreator(this);
        // 基础SDK
        builder.add(COURIERSDK);
        // A chain in which BgxRoutes, Router and Orange each wait for the task before them,
        // starting from CourierSdk.
        builder.add(BGX_ROUTES).after(COURIERSDK);
        builder.add(ROUTER).after(BGX_ROUTES);
        builder.add(ORANGE).after(ROUTER);
        // 百川
        builder.add(SDK_COMPONENT).after(COURIERSDK);
        builder.add(TOP).after(SDK_COMPONENT);
        // Top and Mtop both follow SDKComponent independently; LoginSdk waits for both, so it
        // starts only after the slower of the two finishes.
        builder.add(MTOP).after(SDK_COMPONENT);
        builder.add(DYNAMICX).after(SDK_COMPONENT);
        // 登录
        builder.add(LOGIN_SDK).after(MTOP).after(TOP);
        // BgxWeexModule 必需放在weex之后
        builder.add(WEEXSDK).after(LOGIN_SDK);
        // Octopus and WeexSdk both depend only on LoginSdk, so neither waits for the other.
        builder.add(OCTOPUS).after(LOGIN_SDK);
        // BgxWeexModule therefore sits at the end of CourierSdk, SDKComponent, Mtop and Top,
        // LoginSdk and WeexSdk.
        builder.add(BGX_WEEX_MODULE).after(WEEXSDK);
        // 监控
        builder.add(PERFORMANCE).after(COURIERSDK);
        // other
        builder.add(LIFECYCLE).after(PERFORMANCE);
        // 扫描
        builder.add(REVERSE_SCAN).after(LIFECYCLE);
        // 监控
        builder.add(MONITOR).after(ACCS).after(ARUP);
        // Octans, Config and Arup form a chain from CourierSdk; Monitor, declared above, waits for
        // Arup from this chain and for Accs, so it runs only after both the CourierSdk, Octans,
        // Config, Arup path and the CourierSdk, Accs path finish.
        builder.add(OCTANS).after(COURIERSDK);
        builder.add(CONFIG).after(OCTANS);
        builder.add(ARUP).after(CONFIG);
        // Accs opens a second chain, Accs then CDSS then IM, running alongside the Octans chain.
        builder.add(ACCS).after(COURIERSDK);
        builder.add(CDSS).after(ACCS);
        builder.add(IM).after(CDSS);
        builder.add(UT).after(COURIERSDK);
        // Delivery waits on four tasks; since Router already follows BgxRoutes and Orange follows
        // Router, its real gates are Orange, at the end of that chain, and UserTrack.
        builder.add(DELIVERY).after(BGX_ROUTES).after(ROUTER).after(ORANGE).after(UT);
        // Labels the startup project; this same builder is what CsApp hands to startAndWait.
        builder.setProjectName("start_up_init");
        return builder;
    }


}
