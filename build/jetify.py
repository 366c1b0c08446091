#!/usr/bin/env python3
"""Minimal Jetifier: python3 jetify.py JAR... rewrites, in place, android.support.* class references
to AndroidX in the CONSTANT_Utf8 entries of each class (names, descriptors, signatures; the pool's
indexes don't move). Unknown android/support/ class refs fail, unless the jar defines them itself
(androidx.core keeps AIDL classes in android.support.v4). Dotted strings are mapped only if known."""
import os, re, struct, sys, zipfile
MAP = {  # old class, or package prefix ending in '/', -> new
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
NAME = re.compile(rb'android([/.])support\1[A-Za-z0-9_/.$]*[A-Za-z0-9_$]')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}
def map_name(name, own, strict):
    outer = name.split('$', 1)[0]
    if outer in own:
        return None
    if outer in MAP:
        return MAP[outer] + name[len(outer):]
    for k, v in MAP.items():
        if k.endswith('/') and name.startswith(k):
            return v + name[len(k):]
    if strict:
        sys.exit(f'jetify: no AndroidX mapping for {name} (add it to MAP in {__file__})')
    return None  # dotted string that is no known class (intent action android.support.BIND_...)
def rewrite_utf8(s, own):
    def sub(m):
        dotted = m.group(1) == b'.'
        old = m.group(0).decode().replace('.', '/') if dotted else m.group(0).decode()
        new = map_name(old, own, strict=not dotted)
        return m.group(0) if new is None else (new.replace('/', '.') if dotted else new).encode()
    return NAME.sub(sub, s)
def rewrite_class(data, own):
    n = struct.unpack('>H', data[8:10])[0]
    out, i, idx = [data[:10]], 10, 1
    while idx < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = rewrite_utf8(data[i + 3:i + 3 + ln], own)
            out.append(b'\x01' + struct.pack('>H', len(s)) + s)
            i += 3 + ln
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
            idx += tag in (5, 6)  # long/double take two slots
        idx += 1
    out.append(data[i:])
    return b''.join(out)
def jetify(path):
    with zipfile.ZipFile(path) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    own = {i.filename[:-6].split('$', 1)[0] for i, _ in entries
           if i.filename.startswith('android/support/') and i.filename.endswith('.class')}
    changed, out = 0, []
    for info, data in entries:
        if info.filename.endswith('.class') and b'android/support/' in data and data[:4] == b'\xca\xfe\xba\xbe':
            new = rewrite_class(data, own)
            changed += new != data
            data = new
        out.append((info, data))
    if changed:
        with zipfile.ZipFile(path + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
            for info, data in out:
                z.writestr(info, data)
        os.replace(path + '.tmp', path)
        print(f'jetify: {path}: {changed} classes rewritten to AndroidX')
for p in sys.argv[1:]:
    jetify(p)
