// Stand-in for the Mixin runtime: weaves the mods' mixins into the compiled classes, as Mixin does in the game.
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

public class MixinWeaver {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";
    // Box classes, indexed by Type sort (VOID .. DOUBLE)
    private static final String[] BOXES = {null, "java/lang/Boolean", "java/lang/Character", "java/lang/Byte",
            "java/lang/Short", "java/lang/Integer", "java/lang/Float", "java/lang/Long", "java/lang/Double"};

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[0]);
        try (DirectoryStream<Path> configs = Files.newDirectoryStream(dir, "*.mixins.json")) {
            for (Path config : configs) {
                JsonObject json = readJson(config);
                JsonObject mappings = json.has("refmap")
                        ? readJson(dir.resolve(json.get("refmap").getAsString())).getAsJsonObject("mappings")
                        : new JsonObject();
                String pkg = json.get("package").getAsString();
                for (JsonElement mixin : json.getAsJsonArray("mixins")) {
                    String name = (pkg + "." + mixin.getAsString()).replace('.', '/');
                    weave(dir, readClass(dir, name), mappings.getAsJsonObject(name));
                }
            }
        }
    }

    private static void weave(Path dir, ClassNode mixin, JsonObject refs) throws IOException {
        for (Object target : (List<?>) annotation(mixin.visibleAnnotations, mixin.invisibleAnnotations, MIXIN).get("value")) {
            ClassNode cls = readClass(dir, ((Type) target).getInternalName());
            // The mixin as if it were the target: every reference to it now points at the target
            ClassNode copy = new ClassNode();
            mixin.accept(new ClassRemapper(copy, new SimpleRemapper(mixin.name, cls.name)));
            copy.methods.removeIf(m -> m.name.startsWith("<"));
            // Already woven (the compiler left the target as it was): skip
            if (copy.methods.stream().anyMatch(c -> cls.methods.stream().anyMatch(m -> m.name.equals(c.name) && m.desc.equals(c.desc))))
                continue;
            List<MethodNode> own = List.copyOf(cls.methods);
            // Only methods move into the target; the mixin's fields are not added, unlike Mixin,
            // which merges non-shadow fields.
            cls.methods.addAll(copy.methods);
            for (MethodNode h : copy.methods) {
                Map<String, Object> inject = annotation(h.visibleAnnotations, h.invisibleAnnotations, INJECT);
                if (inject == null) continue;
                boolean atReturn = false;
                for (Object at : (List<?>) inject.get("at"))
                    atReturn |= "RETURN".equals(values((AnnotationNode) at).get("value"));
                // Only @Inject at RETURN is woven; handlers at any other injection point are
                // copied into the target but never called, whereas Mixin honours all of its
                // injection points.
                if (!atReturn) continue;
                for (Object s : (List<?>) inject.get("method")) {
                    // Refmap entry "L<owner>;<name><desc>", or else the bare name
                    String ref = refs != null && refs.has((String) s) ? refs.get((String) s).getAsString() : null;
                    String name = ref == null ? (String) s : ref.substring(ref.indexOf(';') + 1, ref.indexOf('('));
                    String desc = ref == null ? null : ref.substring(ref.indexOf('('));
                    for (MethodNode m : own)
                        if (m.name.equals(name) && (desc == null || m.desc.equals(desc))) inject(cls, m, h);
                }
            }
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            cls.accept(writer);
            // Rewrites the class file on disk instead of transforming the class as it loads, as
            // Mixin does.
            Files.write(dir.resolve(cls.name + ".class"), writer.toByteArray());
        }
    }

    // Before each value return of m: this.handler(args..., new CallbackInfoReturnable(name, false, value))
    private static void inject(ClassNode cls, MethodNode m, MethodNode h) {
        Type ret = Type.getReturnType(m.desc);
        int local = m.maxLocals;
        m.maxLocals += ret.getSize();
        for (AbstractInsnNode insn : m.instructions.toArray()) {
            // Void returns are passed over, so a void target gets no call, unlike Mixin, which
            // also hooks RETURN in void methods and passes a CallbackInfo.
            if (insn.getOpcode() < Opcodes.IRETURN || insn.getOpcode() > Opcodes.ARETURN) continue;
            InsnList call = new InsnList();
            call.add(new VarInsnNode(ret.getOpcode(Opcodes.ISTORE), local));
            call.add(new VarInsnNode(Opcodes.ALOAD, 0));
            int slot = 1;
            for (Type arg : Type.getArgumentTypes(m.desc)) {
                call.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
                slot += arg.getSize();
            }
            call.add(new TypeInsnNode(Opcodes.NEW, CIR));
            call.add(new InsnNode(Opcodes.DUP));
            call.add(new LdcInsnNode(m.name));
            // Cancellable is always false here, whatever the annotation says, where Mixin takes it
            // from the annotation's cancellable flag.
            call.add(new InsnNode(Opcodes.ICONST_0));
            call.add(new VarInsnNode(ret.getOpcode(Opcodes.ILOAD), local));
            if (ret.getSort() < Type.ARRAY) {
                String box = BOXES[ret.getSort()];
                call.add(new MethodInsnNode(Opcodes.INVOKESTATIC, box, "valueOf", "(" + ret.getDescriptor() + ")L" + box + ";", false));
            }
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CIR, "<init>", "(Ljava/lang/String;ZLjava/lang/Object;)V", false));
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, cls.name, h.name, h.desc, false));
            call.add(new VarInsnNode(ret.getOpcode(Opcodes.ILOAD), local));
            m.instructions.insertBefore(insn, call);
        }
    }

    // The values of annotation desc, visible or not, as name -> value; null if absent
    private static Map<String, Object> annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        for (List<AnnotationNode> list : Arrays.asList(visible, invisible))
            if (list != null)
                for (AnnotationNode a : list)
                    if (a.desc.equals(desc)) return values(a);
        return null;
    }

    private static Map<String, Object> values(AnnotationNode a) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) map.put((String) a.values.get(i), a.values.get(i + 1));
        return map;
    }

    private static ClassNode readClass(Path dir, String name) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(dir.resolve(name + ".class"))).accept(node, 0);
        return node;
    }

    private static JsonObject readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
