/*
 * Puts many java.nio.file.Files operations behind one IOFunction. The opcode given at
 * construction, together with the apply overload called (one, three or four arguments), chooses
 * the operation. Each overload casts its Object arguments to the types that operation needs and
 * returns the Files result as an Object. The composition methods only defer to IOFunction's
 * defaults, and andThenQuad passes the method reference this::apply with a following function to
 * FunctionComposer.andThen.
 */
package com.mideto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;

public final class PathOperation implements IOFunction {
    /* Selects which Files operation this instance performs. */
    public final int opcode;

    /**
     * Opcodes are split by arity. One argument covers 4, 6, 10, 14, 16, 18, 22, 24, 26 and 27;
     * three arguments cover 0 to 3, 5, 7 to 9, 11, 12, 20 and 21; four cover 13, 15, 17 and 19.
     * Each overload's default branch catches every other opcode, so opcode 3 called through
     * apply(t) reads all lines instead of writing.
     */
    public PathOperation(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public IOConsumer andThen(Consumer after) {
        switch (this.opcode) {
            default: return IOFunction.super.andThen(after);
        }
    }

    @Override
    public Object apply(Object t) throws IOException {
        // Primitive results are boxed, so case 10 yields a Long and cases 22 and 24 a Boolean. The
        // streams from cases 4 and 26 and the directory stream from case 27 hold the directory or
        // file open until the caller closes them.
        switch (this.opcode) {
            case 4: return Files.list((Path) t);
            case 6: return Files.readAllBytes((Path) t);
            case 10: return Files.size((Path) t);
            case 14: return Files.newBufferedReader((Path) t);
            case 16: return Files.readSymbolicLink((Path) t);
            case 18: return Files.probeContentType((Path) t);
            case 22: return Files.isHidden((Path) t);
            case 24: return Files.deleteIfExists((Path) t);
            case 26: return Files.lines((Path) t);
            case 27: return Files.newDirectoryStream((Path) t);
            default: return Files.readAllLines((Path) t);
        }
    }

    @Override
    public Function asFunction() {
        // Every opcode returns the same interface default adapter.
        switch (this.opcode) {
            case 4: return IOFunction.super.asFunction();
            case 6: return IOFunction.super.asFunction();
            case 10: return IOFunction.super.asFunction();
            case 14: return IOFunction.super.asFunction();
            case 16: return IOFunction.super.asFunction();
            case 18: return IOFunction.super.asFunction();
            case 22: return IOFunction.super.asFunction();
            case 24: return IOFunction.super.asFunction();
            case 26: return IOFunction.super.asFunction();
            case 27: return IOFunction.super.asFunction();
            default: return IOFunction.super.asFunction();
        }
    }

    @Override
    public IOFunction compose(Function before) {
        switch (this.opcode) {
            default: return IOFunction.super.compose(before);
        }
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        switch (this.opcode) {
            default: return IOFunction.super.andThen(after);
        }
    }

    public Object apply(Object u, Object v, Object w) throws IOException {
        // Case 5 unboxes v as the depth, and case 9 takes v as the attribute class. Cases 2 and 8
        // return the byte count and the target path. An argument of the wrong type fails with
        // ClassCastException before any file is touched.
        switch (this.opcode) {
            case 0: return Files.readAttributes((Path) u, (String) v, (LinkOption[]) w);
            case 1: return Files.createTempDirectory((Path) u, (String) v, (FileAttribute<?>[]) w);
            case 2: return Files.copy((InputStream) u, (Path) v, (CopyOption[]) w);
            case 3: return Files.write((Path) u, (byte[]) v, (OpenOption[]) w);
            case 5: return Files.walk((Path) u, (Integer) v, (FileVisitOption[]) w);
            case 7: return Files.getAttribute((Path) u, (String) v, (LinkOption[]) w);
            case 8: return Files.move((Path) u, (Path) v, (CopyOption[]) w);
            case 9: return Files.readAttributes((Path) u, (Class) v, (LinkOption[]) w); // <A extends BasicFileAttributes> A readAttributes(Path path, Class<A> type, LinkOption... options)
            case 11: return Files.createTempFile((String) u, (String) v, (FileAttribute<?>[]) w);
            case 12: return Files.newBufferedWriter((Path) u, (Charset) v, (OpenOption[]) w);
            case 20: return Files.write((Path) u, (Iterable<? extends CharSequence>) v, (OpenOption[]) w);
            case 21: return Files.newByteChannel((Path) u, (Set<? extends OpenOption>) v, (FileAttribute<?>[]) w);
            default: return Files.createSymbolicLink((Path) u, (Path) v, (FileAttribute<?>[]) w);
        }
    }

    @Override
    public IOFunction compose(IOFunction before) {
        switch (this.opcode) {
            default: return IOFunction.super.compose(before);
        }
    }

    @Override
    public IOFunction andThen(Function after) {
        switch (this.opcode) {
            default: return IOFunction.super.andThen(after);
        }
    }

    public Object apply(Object u, Object v, Object w, Object x) throws IOException {
        switch (this.opcode) {
            // Case 13 unboxes its depth from v and the default unboxes it from w, so a null there
            // throws NullPointerException. The default walks u with the option set v and the
            // visitor x.
            case 13: return Files.find((Path) u, ((Integer) v).intValue(), (BiPredicate) w, (FileVisitOption[]) x);
            case 15: return Files.setAttribute((Path) u, (String) v, w, (LinkOption[]) x);
            case 17: return Files.write((Path) u, (Iterable<? extends CharSequence>) v, (Charset) w, (OpenOption[]) x);
            case 19: return Files.createTempFile((Path) u, (String) v, (String) w, (FileAttribute<?>[]) x);
            default: return Files.walkFileTree((Path) u, (Set) v, ((Integer) w).intValue(), (FileVisitor) x);
        }
    }

    @Override
    public IOSupplier compose(Supplier before) {
        switch (this.opcode) {
            default: return IOFunction.super.compose(before);
        }
    }

    @Override
    public IOFunction andThen(IOFunction after) {
        switch (this.opcode) {
            default: return IOFunction.super.andThen(after);
        }
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        switch (this.opcode) {
            default: return IOFunction.super.compose(before);
        }
    }

    public IOQuadFunction andThenQuad(IOFunction after) {
        switch (this.opcode) {
            default: return FunctionComposer.andThen(this::apply, after);
        }
    }
}
