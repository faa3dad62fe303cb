package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerCommandSource: server, position and permission level; feedback and errors are printed.
public class class_2168 {
    private final MinecraftServer server; private final class_243 position; private final int level;
    public class_2168(MinecraftServer server,class_243 position,int level){this.server=server;this.position=position;this.level=level;}
    public boolean method_9259(int level){return this.level>=level;}
    /**
     * The broadcast flag is ignored here, while in Minecraft it also relays the feedback to
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback,boolean broadcastToOps){System.out.println(feedback.get().getString());}
    public void method_9213(class_2561 message){System.out.println("error: "+message.getString());}
    public MinecraftServer method_9211(){return server;}
    public class_243 method_9222(){return position;}
}
