#!/usr/bin/env python3
"""Runs after kapt (Moshi's Kotlin codegen) in the app module's build. The source already holds some of the
adapters that the processor writes (generated classes kept in the source, as Room's and Dagger's are): the
source's copy is the one built, so the processor's twin of each is removed.
Usage: drop-generated-twins.py SRC GENERATED"""
import os, sys

src, gen = sys.argv[1:3]
for d, _, files in os.walk(gen):
    for f in files:
        p = os.path.join(d, f)
        if os.path.exists(os.path.join(src, os.path.relpath(p, gen))):
            os.remove(p)
