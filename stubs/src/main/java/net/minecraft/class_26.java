package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's PersistentStateManager: a state loads from <dir>/<id>.dat through its type's reader, else is created; method_17916 saves the dirty ones.
public class class_26 {
    private final Path dir; private final Map<String, class_18> states = new HashMap<>();
    public class_26(Path dir){this.dir=dir;}
    @SuppressWarnings("unchecked") public <T extends class_18> T method_17924(class_18.class_8645<T> type,String id){return (T)states.computeIfAbsent(id,k->load(type,k));}
    /**
     * States are read and written with Java object serialization rather than Minecraft's
     * compressed NBT, so these files do not load in the game.
     */
    private <T extends class_18> T load(class_18.class_8645<T> type,String id){Path file=dir.resolve(id+".dat"); if(!Files.exists(file))return type.constructor().get(); try(ObjectInputStream in=new ObjectInputStream(Files.newInputStream(file))){return type.deserializer().apply((class_2487)in.readObject(),null);}catch(IOException e){throw new UncheckedIOException(e);}catch(ClassNotFoundException e){throw new IllegalStateException(e);}}
    public void method_17916(){states.forEach((id,state)->{if(!state.method_79())return; try{Files.createDirectories(dir); try(ObjectOutputStream out=new ObjectOutputStream(Files.newOutputStream(dir.resolve(id+".dat")))){out.writeObject(state.method_75(new class_2487(),null));} state.method_78(false);}catch(IOException e){throw new UncheckedIOException(e);}});}
}
